/*
 * Hosts a pager of items together with their in-app purchase flow. onCreate wires the views, opens
 * a cursor over all items to size the pager, moves to the position passed in the intent, and
 * starts IabHelper setup; a successful setup caches the inventory in DataInventory. A purchase
 * click records the button, checks the inventory for an existing purchase and otherwise launches
 * the purchase flow, whose result comes back through onActivityResult and
 * mPurchaseFinishedListener. A matching success starts PurchaseItemTask, and update(Relevan) then
 * refreshes the inventory, saves the purchase flag and rebuilds the pager on the same page.
 * onDestroy disposes the helper.
 */
package com.app.reveals.ui.salesdetail.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.app.reveals.R;
import com.app.reveals.billing.IabHelper;
import com.app.reveals.billing.IabResult;
import com.app.reveals.billing.Inventory;
import com.app.reveals.billing.Purchase;
import com.app.reveals.data.DataInventory;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.interfaces.InAppInterfaceListener;
import com.app.reveals.interfaces.UpdateAdapter;
import com.app.reveals.model.Relevan;
import com.app.reveals.model.Sticker;
import com.app.reveals.network.PurchaseItemTask;
import com.app.reveals.ui.salesdetail.adapters.SalesDetailPagerAdapter;
import com.app.reveals.ui.views.RelevansPurchaseButtonView;
import com.app.reveals.utils.DialogUtils;
import com.app.reveals.utils.KeyboardUtils;
import com.app.reveals.utils.StatusBarHidden;
import com.app.reveals.utils.ToolbarManager;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class SalesDetailActivity extends AppCompatActivity implements View.OnClickListener, InAppInterfaceListener, IabHelper.OnIabSetupFinishedListener, UpdateAdapter {

    private Toolbar toolbar;
    private ViewPager vpReveals;
    private SalesDetailPagerAdapter adapter;
    private RelevansPurchaseButtonView purchaseButtonView;
    private IabHelper billingHelper;
    private Cursor cursor;
    private RelevansDBDAO dbdao;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_detail);

        overridePendingTransition(R.anim.anim_go_in, R.anim.anim_go_out);

        Fabric.with(this, new Crashlytics());

        // The order matters: initValues uses the toolbar and pager found by initViews, and billing
        // setup starts last.
        initViews();
        initValues();
        initProcess();
    }

    private void initViews() {
        StatusBarHidden.fullScreenActivity(this);

        toolbar = (Toolbar) findViewById(R.id.tBar);
        setSupportActionBar(toolbar);

        vpReveals = (ViewPager) findViewById(R.id.vpReveals);
    }

    private void initValues() {
        ToolbarManager.configToolbarBack(-1, toolbar, this);

        // Without a REVEAL_POSITION extra the pager opens on page 0.
        int currentPos = getIntent().getIntExtra("REVEAL_POSITION", 0);
        dbdao = new RelevansDBDAO(this);
        cursor = dbdao.getItemsDB();

        // Only the row count reaches the pager adapter here.
        adapter = new SalesDetailPagerAdapter(getSupportFragmentManager(), cursor.getCount());
        vpReveals.setAdapter(adapter);
        vpReveals.setCurrentItem(currentPos);
    }

    private void initProcess() {
        // The gpkey string resource is the key given to IabHelper.
        String clave = getString(R.string.gpkey);

        // Carga la clase para comprobar la compra.
        billingHelper = new IabHelper(this, clave);

        // Inicia la funcion de compra
        billingHelper.startSetup(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(this, vpReveals);
        // If fragments are on the back stack one is popped; otherwise the activity finishes with
        // the reverse transition.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
            overridePendingTransition(R.anim.anim_back_in, R.anim.anim_back_out);
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    // Realiza la compra del elemento pulsado
    @Override
    public void onClick(Relevan relevan, View v) {
        // The clicked view is kept in a field because the dialog, purchase and result callbacks
        // all reset or update this same button later.
        purchaseButtonView = (RelevansPurchaseButtonView) v;
        purchaseButtonView.loadingState();
        // The item id as a string is used as the SKU; mPurchaseFinishedListener later compares it
        // with the purchase's SKU.
        purchaseItem(String.valueOf(relevan.getId()));
    }

    // Funcionalidad de compra
    protected void purchaseItem(String ID) {
        try {

            // The inventory is queried again on each attempt, so an item already owned shows a
            // dialog whose accept button marks the button as bought instead of starting a new
            // purchase.
            Inventory inven = billingHelper.queryInventory();

            if (inven.hasPurchase(ID)) {
                DialogUtils.getAlertDialog(
                        this,
                        getString(R.string.DIALOG_ERROR_PURCHASE_TITLE),
                        getString(R.string.DIALOG_ITEM_PURCHASED),
                        getString(R.string.BTN_ACCEPT),
                        buyingListener);
            } else {
                // The request code comes from the button, and onActivityResult hands results
                // carrying it to billingHelper.
                billingHelper.launchPurchaseFlow(this, ID, purchaseButtonView.getRequestCode(), mPurchaseFinishedListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // ** Metodos oyentes de compra ** //

    private DialogInterface.OnClickListener buyingListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (purchaseButtonView != null) {
                purchaseButtonView.buyedState();
            }
        }
    };

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase info) {
            // The button can be null once disposeBillingHelper has run, so nothing is touched
            // then.
            if (purchaseButtonView != null) {
                Relevan item = purchaseButtonView.getItem();

                if (result.isFailure()) {
                    // Proceso fallido
                    failPurchase();
                } else if (String.valueOf(item.getId()).equalsIgnoreCase(info.getSku())) {
                    // Proceso correcto
                    successPurchase(item);
                }
            }
        }
    };

    // ** Metodo que inicia el proceso que consulta al servidor ** //
    private void successPurchase(Relevan relevan) {
        // The server-side confirmation runs in PurchaseItemTask, which receives the button and the
        // purchased item.
        new PurchaseItemTask(SalesDetailActivity.this, purchaseButtonView, relevan, SalesDetailActivity.this).execute();
    }

    // ** Metodo que falla en la compra nativa ** //
    private void failPurchase() {
        purchaseButtonView.initState();
    }

    // Error de conexion al store
    private void initError() {
        DialogUtils.getAlertDialog(
                SalesDetailActivity.this,
                getString(R.string.DIALOG_ERROR_PURCHASE_TITLE),
                getString(R.string.DIALOG_ERROR_INIT),
                getString(R.string.BTN_ACCEPT),
                null);

        // The button is null when setup fails before any purchase click.
        if (purchaseButtonView != null) {
            purchaseButtonView.initState();
        }
    }


    @Override
    public void onIabSetupFinished(IabResult result) {

        if (!result.isSuccess()) {
            // Error de conexion al store
            initError();
        } else {
            try {
                // Actualiza los productos que hay en el inventario
                Inventory mInventory = billingHelper.queryInventory();

                // Inventario del proyecto.
                DataInventory.getInstance().setInventory(mInventory);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (billingHelper != null) {
            // Redirecciona al valor obtenido
            if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {

                super.onActivityResult(requestCode, resultCode, data);
            } else {
                if (purchaseButtonView != null) {
                    // After a consumed billing result the button returns to its initial state.
                    purchaseButtonView.initState();
                }
            }
        }
    }


    // *** METODO PARA CERRAR EL IAB HELPER ***
    // *** CUANDO SEA DESTRUIDA LA ACTIVIDAD ***
    @Override
    protected void onDestroy() {
        // The helper is disposed before super.onDestroy.
        disposeBillingHelper();
        super.onDestroy();
    }

    // *** METODO QUE LIBERA EL IAB HELPER *** //
    private void disposeBillingHelper() {
        try {
            if (billingHelper != null) {
                billingHelper.dispose();
            }
            billingHelper = null;
            // Clearing both fields makes the null checks in the callbacks skip any work once the
            // activity is destroyed.
            purchaseButtonView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update() {

    }

    @Override
    public void update(Relevan relevan) {
        // The open dialog is hidden before the inventory is refreshed.
        DialogUtils.hideCurrentDialog();
        try {
            // The inventory is queried again so a purchase just made is included; setComprado is
            // true only when a purchase exists for this item's id.
            Inventory inven = billingHelper.queryInventory();
            DataInventory.getInstance().setInventory(inven);
            Purchase purchase = DataInventory.getInstance().getInventory().getPurchase(String.valueOf(relevan.getId()));
            relevan.setComprado(purchase != null);

            // The current page is read before the adapter is replaced, so the user lands back on
            // the same page afterwards.
            int currentPos = vpReveals.getCurrentItem();

            dbdao.updateItem(relevan);
            // The item is written first and the items are queried again, so the new pager adapter
            // gets a count that matches the updated rows.
            cursor = dbdao.getItemsDB();
            adapter = new SalesDetailPagerAdapter(getSupportFragmentManager(), cursor.getCount());
            vpReveals.setAdapter(adapter);
            vpReveals.setCurrentItem(currentPos);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(Sticker sticker) {

    }

}
