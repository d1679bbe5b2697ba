/*
 * Runs the same catalogue-to-database import as LoadData.getItems inside an IntentService. The
 * work therefore happens on the service's worker thread, one intent at a time. Each run uses
 * API.getItems, RelevansDBDAO and Utility.getArrayId to store packs and their stickers. It ends by
 * broadcasting BROADCAST_ACTION_STATE_CHANGE with EXTRA_REFRESHING set to false.
 */
package com.app.reveals.network;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;

import com.app.reveals.billing.Purchase;
import com.app.reveals.data.DataInventory;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.keyboardprototype.utils.Utility;
import com.app.reveals.model.Relevan;
import com.app.reveals.model.Sticker;
import com.app.reveals.utils.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class NetworkService extends IntentService {

    /* Constants */
    private static final String TAG = NetworkService.class.getName();
    public static final String BROADCAST_ACTION_STATE_CHANGE = "com.app.reveals.intent.action.STATE_CHANGE";
    public static final String EXTRA_REFRESHING = "com.app.reveals.intent.extra.REFRESHING";

    /**
     * TAG, the full class name, becomes the worker thread's name.
     */
    public NetworkService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        RelevansDBDAO dao = new RelevansDBDAO(getApplicationContext());
        List<Relevan> mItems = API.getItems(getApplicationContext());
        if (mItems != null) {
            int position = 0;
            for (Relevan relevan : mItems) {
                Purchase purchase = null;

                if (DataInventory.getInstance().getInventory() != null)
                    purchase = DataInventory.getInstance().getInventory().getPurchase(relevan.getId() + "");

                relevan.setComprado(purchase != null);
                // The index becomes the pack's position. The row is looked up after the insert so
                // a new row is found, and a -1 result sends the values through updateItem instead.
                long id = dao.insertItem(relevan, position);
                Cursor cRelevan = dao.getItemsDB(relevan.getId());
                if (cRelevan.getCount() > 0) {
                    cRelevan.moveToFirst();
                    if (id == -1) {
                        dao.updateItem(relevan);
                    }
                    int idItem = cRelevan.getInt(cRelevan.getColumnIndex("_id"));

                    ArrayList<Integer> arrayId = Utility.getArrayId(relevan.getId());

                    for (int i = 0; i < arrayId.size(); i++) {
                        Sticker sticker = new Sticker();
                        sticker.setId(i);
                        sticker.setDeleted("");
                        sticker.setEntorno("");
                        sticker.setImagenContentType("");
                        sticker.setSecurityDomain("");
                        sticker.setImagen(DrawableUtils.getResourceName(getApplicationContext(), arrayId.get(i)));
                        sticker.setNombre(i + "");
                        sticker.setParentId(relevan.getId());
                        sticker.setPosition(i);

                        // A 0 from updateSticker means no existing row matched, so the sticker is
                        // inserted. A rerun therefore updates stickers instead of duplicating
                        // them.
                        long idSticker = dao.updateSticker(sticker, idItem);
                        if (idSticker == 0)
                            idSticker = dao.insertSticker(sticker, idItem);
                    }

                }
                cRelevan.close();
                position++;
            }
        }


        // Sent after every run, including one where API.getItems returned null and nothing was
        // stored.
        sendBroadcast(new Intent(BROADCAST_ACTION_STATE_CHANGE).putExtra(EXTRA_REFRESHING, false));
    }

}
