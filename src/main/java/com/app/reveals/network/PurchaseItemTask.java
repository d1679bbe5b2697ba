/*
 * Marks one pack as bought in the database on a background thread, while the purchase button and a
 * progress dialog show a loading state. It then switches the button to its bought state and passes
 * the pack to updateAdapter. As with any AsyncTask, it must be started from the UI thread.
 */
package com.app.reveals.network;

import android.content.Context;
import android.os.AsyncTask;

import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.interfaces.UpdateAdapter;
import com.app.reveals.model.Relevan;
import com.app.reveals.ui.views.RelevansPurchaseButtonView;
import com.app.reveals.utils.DialogUtils;

public class PurchaseItemTask extends AsyncTask<String, String, Boolean> {

    private Context context;
    private RelevansPurchaseButtonView rpButton;
    private Relevan relevan;
    private UpdateAdapter updateAdapter;

    public PurchaseItemTask(Context context, RelevansPurchaseButtonView rpButton, Relevan relevan, UpdateAdapter updateAdapter) {
        this.context = context;
        this.rpButton = rpButton;
        this.relevan = relevan;
        this.updateAdapter = updateAdapter;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        rpButton.loadingState();
        DialogUtils.hideCurrentDialog();
        DialogUtils.getProgressDialog(context);
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        // comprado is set on the shared relevan before saving, so the object later handed to
        // updateAdapter already carries the flag.
        RelevansDBDAO dao = new RelevansDBDAO(context);
        relevan.setComprado(true);
        long id = dao.updateItem(relevan);
        try {
            // Fixed 1.5 second pause before the result is reported.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Reports false only when updateItem returns -1.
        if(id == -1){
            return false;
        }else{
            return true;
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        DialogUtils.hideCurrentDialog();
        rpButton.buyedState();
        if(updateAdapter != null)
            updateAdapter.update(relevan);
    }
}
