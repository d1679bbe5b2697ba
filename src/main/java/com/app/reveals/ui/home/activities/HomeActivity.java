/*
 * Runs the home screen. It sets up the toolbar and the drawer menu, starts the in-app billing
 * helper, and once setup succeeds it starts NetworkService and caches the store inventory. While
 * resumed, it listens for a state-change broadcast. When refreshing ends, it asks the store about
 * the SKU of each stored item, deletes the items the store has no details for, and then adds the
 * HomeFragment. A purchase button click is kept in purchaseButtonView so that the purchase
 * callback, the activity result and the dialogs can read its item and reset it. Successful or
 * already-owned purchases go to PurchaseItemTask.
 */
package com.app.reveals.ui.home.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.app.reveals.R;
import com.app.reveals.billing.IabHelper;
import com.app.reveals.billing.IabResult;
import com.app.reveals.billing.Inventory;
import com.app.reveals.billing.Purchase;
import com.app.reveals.billing.SkuDetails;
import com.app.reveals.data.DataInventory;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.general.Constants;
import com.app.reveals.interfaces.InAppInterfaceListener;
import com.app.reveals.interfaces.UpdateAdapter;
import com.app.reveals.model.Relevan;
import com.app.reveals.model.Sticker;
import com.app.reveals.network.NetworkService;
import com.app.reveals.network.PurchaseItemTask;
import com.app.reveals.ui.home.fragments.HomeFragment;
import com.app.reveals.ui.views.RelevansDrawerMenuView;
import com.app.reveals.ui.views.RelevansPurchaseButtonView;
import com.app.reveals.utils.DialogUtils;
import com.app.reveals.utils.MenuManager;
import com.app.reveals.utils.RelevansUtils;
import com.app.reveals.utils.StatusBarHidden;
import com.app.reveals.utils.TaskUtils;
import com.app.reveals.utils.ToolbarManager;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own listener for view clicks, purchase-button clicks, billing setup completion and
 * adapter updates.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, InAppInterfaceListener,
        IabHelper.OnIabSetupFinishedListener, UpdateAdapter {

    private RelevansDrawerMenuView rdMenu;
    private Toolbar toolbar;

    private IabHelper billingHelper;
    /**
     * The button of the purchase in progress. It is null until the first purchase click, set in
     * onClick(Relevan, View), read by the purchase callbacks and dialogs, and cleared in
     * disposeBillingHelper.
     */
    private RelevansPurchaseButtonView purchaseButtonView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Fabric.with(this, new Crashlytics());

        overridePendingTransition(R.anim.anim_go_in, R.anim.anim_go_out);

        initViews();
        // initViews must run first, because the billing setup callback calls initValues, which
        // uses rdMenu and toolbar.
        initProcess();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The receiver is registered only between onResume and onPause, so broadcasts sent while
        // paused are not handled.
        IntentFilter filter = new IntentFilter("com.app.reveals.intent.action.STATE_CHANGE");
        registerReceiver(mRefreshingReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so each register has exactly one unregister.
        unregisterReceiver(mRefreshingReceiver);

    }

    private BroadcastReceiver mRefreshingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("com.app.reveals.intent.action.STATE_CHANGE".equals(intent.getAction()))
            {
                // A missing extra counts as false, which makes updateData do its work.
                boolean refreshing = intent.getBooleanExtra("com.app.reveals.intent.extra.REFRESHING", false);
                Log.d("DAO", "refresh " + refreshing);
                updateData(refreshing);
            }
        }
    };

    private void updateData(boolean refreshing) {


        // Work happens only when refreshing has finished; a true value is ignored.
        if (!refreshing)
        {
            try
            {
                List<String> skus = new ArrayList<>();
                final RelevansDBDAO dbdao = new RelevansDBDAO(getApplicationContext());
                final Cursor cursor = dbdao.getItemsDB();
                // Each item id becomes a SKU string, for example id 1005 becomes "1005".
                List<Relevan> data = RelevansUtils.getDataFromCursor(cursor);

                for (Relevan relevan : data)
                {
                    skus.add( String.valueOf( relevan.getId() ) );
                }

                // The true flag asks for SKU details of the listed SKUs. The cursor and dbdao stay
                // open until this callback runs.
                billingHelper.queryInventoryAsync(true, skus, null, new IabHelper.QueryInventoryFinishedListener() {
                    @Override
                    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                        // On failure the fragment is still shown, but no rows are removed and the
                        // cached inventory is left as it was.
                        if (result.isFailure())
                        {
                            instanceFragment();
                        }
                        else
                        {
                            DataInventory.getInstance().setInventory(inventory);

                            List<String> deleteSkus = new ArrayList<>();
                            // Walks the same cursor again and reads ITEM_ID_COLUMN as the SKU to
                            // look up.
                            if (cursor != null && cursor.moveToFirst())
                            {
                                do
                                {
                                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                                    String sku = cursor.getString(cursor.getColumnIndex("ITEM_ID_COLUMN"));
                                    SkuDetails skuDetails = inventory.getSkuDetails(sku);

                                    // A row with _id 3 and SKU "1005" that has no details in the
                                    // inventory queues "3" for deletion.
                                    if (skuDetails == null)
                                    {
                                        deleteSkus.add( String.valueOf( id ) );
                                    }
                                }
                                while(cursor.moveToNext());
                            }
                            // The cursor is closed only after the walk, since it was used by both
                            // passes.
                            cursor.close();

                            for (String id : deleteSkus)
                            {
                                // Stickers are removed by the numeric _id before the item row
                                // itself is deleted by the same id as text.
                                dbdao.deleteStickers(Integer.valueOf(id));
                                dbdao.deleteItem(id);
                            }

                            // The fragment is added after the deletions, so it reads the pruned
                            // table.
                            instanceFragment();
                        }
                    }
                });
            }
            catch (Exception e)
            {
                // If anything in the setup throws, the error is printed and no fragment is added
                // from here.
                e.printStackTrace();
            }
        }
    }

    private void initProcess() {
        // The billing public key comes from a string resource.
        String clave = getString(R.string.gpkey);
        billingHelper = new IabHelper(this, clave);
        // Setup finishes asynchronously by calling onIabSetupFinished on this activity.
        billingHelper.startSetup(this);
    }

    private void initViews(){
        StatusBarHidden.fullScreenActivity(this);

        toolbar = (Toolbar) findViewById(R.id.tBar);
        setSupportActionBar(toolbar);
        rdMenu = (RelevansDrawerMenuView) findViewById(R.id.dlMenu);
    }

    private void initValues(){
        rdMenu.configMenu(this);
        ToolbarManager.configToolbarPrincipal(R.mipmap.ic_launcher,toolbar,this);
    }

    @Override
    public void onClick(View view) {
        // Only the logo and the menu row react; any other id is ignored.
        switch (view.getId()){
            case R.id.ivLogo:
                MenuManager.goMyItems(this);
                break;
            case R.id.rlMenu:
                showMenu();
                break;
        }
    }

    public void showMenu(){
        // The drawer opens from the END side, and a click toggles it.
        if (rdMenu.isDrawerOpen(Gravity.END)) {
            rdMenu.closeDrawer(Gravity.END);
        }else{
            rdMenu.openDrawer(Gravity.END);
        }
    }

    @Override
    public void onClick(Relevan relevan, View view) {
        // The clicked view must be a RelevansPurchaseButtonView. It is kept so that later
        // callbacks can read its item and reset it from the loading state.
        this.purchaseButtonView = (RelevansPurchaseButtonView) view;
        this.purchaseButtonView.loadingState();
        purchaseItem( relevan );
    }

    protected void purchaseItem( Relevan relevan ) {
        try
        {
            // A fresh inventory query decides ownership by the item id as a string.
            Inventory inventory = billingHelper.queryInventory();

            if (inventory.hasPurchase( String.valueOf(relevan.getId()) ))
            {
                // When the item is already owned, a dialog is shown. Accepting it runs
                // buyingListener, which handles the item as a completed purchase.
                DialogUtils.getAlertDialog(this,
                        getString(R.string.DIALOG_ERROR_PURCHASE_TITLE),
                        getString(R.string.DIALOG_ITEM_PURCHASED),
                        getString(R.string.BTN_ACCEPT),
                        buyingListener);
            }
            else
            {
                // The request code comes from the button. onActivityResult hands the result to
                // billingHelper, which matches it to this flow.
                billingHelper.launchPurchaseFlow(this, String.valueOf(relevan.getId()),
                        purchaseButtonView.getRequestCode(), mPurchaseFinishedListener);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initError()
    {
        DialogUtils.getAlertDialog(this,
                getString(R.string.DIALOG_ERROR_PURCHASE_TITLE),
                getString(R.string.DIALOG_ERROR_INIT),
                getString(R.string.BTN_ACCEPT),
                null);

        // The button returns to its initial state only if a purchase was started.
        if ( this.purchaseButtonView != null )
        {
            this.purchaseButtonView.initState();
        }
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        // A failed setup shows an error dialog, and no service is started.
        if (!result.isSuccess()){
            initError();
        }else{
            try {
                // The progress dialog stays up until instanceFragment calls
                // DialogUtils.hideCurrentDialog.
                DialogUtils.getProgressDialog(this);
                Intent msgIntent = new Intent(this, NetworkService.class);
                startService(msgIntent);

                Inventory inventory = billingHelper.queryInventory();
                // The plain inventory is cached here. updateData later replaces it with a query
                // that includes SKU details.
                DataInventory.getInstance().setInventory(inventory);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Runs after either branch, so the menu and toolbar get configured even when billing setup
        // fails.
        initValues();
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase info) {

            // Results are ignored when no button is recorded, for example after
            // disposeBillingHelper has cleared it.
            if ( HomeActivity.this.purchaseButtonView != null )
            {
                Relevan relevan = HomeActivity.this.purchaseButtonView.getItem();

                if ( result.isFailure() )
                {
                    failPurchase();
                }
                else
                {
                    // The SKU is compared with the item id without regard to case. Id 1005 matches
                    // "1005"; a different SKU does nothing here.
                    if (String.valueOf(relevan.getId()).equalsIgnoreCase(info.getSku()))
                    {
                        successPurchase( relevan );
                    }
                }
            }
        }
    };



    private void successPurchase( Relevan relevan) {

        // The task receives this activity both as context and as listener, along with the button
        // and the item.
        PurchaseItemTask task = new PurchaseItemTask(this, this.purchaseButtonView, relevan, this);
        task.execute();
    }

    private void failPurchase() {
        // Callers reach this only after checking that purchaseButtonView is not null.
        this.purchaseButtonView.initState();
    }

    private DialogInterface.OnClickListener permissionListener = new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface dialog, int which)
        {
            // Opens the app's settings so the user can grant the denied permission.
            TaskUtils.openAppSettings( HomeActivity.this );
        }
    };

    private DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface dialog, int which)
        {
            DialogUtils.hideCurrentDialog();
        }
    };

    private DialogInterface.OnClickListener buyingListener = new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface dialog, int which)
        {
            // Uses the item of the button recorded when the purchase was clicked.
            successPurchase( HomeActivity.this.purchaseButtonView.getItem() );
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (billingHelper != null)
        {
            // handleActivityResult returns true when the result belongs to the billing flow. In
            // that case the button is reset; otherwise the result goes to the default handling.
            if (!billingHelper.handleActivityResult(requestCode, resultCode, data))
            {
                super.onActivityResult(requestCode, resultCode, data);
            }
            else
            {
                if ( this.purchaseButtonView != null )
                {
                    this.purchaseButtonView.initState();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The helper is disposed before super.onDestroy finishes tearing down the activity.
        disposeBillingHelper();
        super.onDestroy();
    }

    private void disposeBillingHelper()
    {
        try
        {
            if (billingHelper != null)
            {
                billingHelper.dispose();
            }
            // Set to null even when dispose was called, so onActivityResult skips billing
            // afterwards.
            billingHelper = null;

            this.purchaseButtonView = null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void update() {

    }

    @Override
    public void update(Relevan relevan) {

    }

    @Override
    public void update(Sticker sticker) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        switch (requestCode)
        {
            case Constants.REQUEST_CODE_SOME_FEATURES_PERMISSIONS:
                // One dialog is shown for each denied permission, so two denials show two dialogs.
                for (int i=0;i<permissions.length;i++)
                {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                    {
                        DialogUtils.getTwoButtonAlertDialog(this,
                                getString(R.string.ACCOUNT_PERMISSION_TITLE),
                                getString(R.string.ACCOUNT_PERMISSION),
                                getString(R.string.ACCOUNT_PERMISSION_BUTTON),
                                getString(R.string.BTN_CLOSE),
                                permissionListener,
                                cancelListener);
                    }
                }
                break;
            default:
                // Request codes this activity did not ask for go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }




    private void openTutorial() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        boolean showTutorial = sharedPref.getBoolean("SHOW_TUTORIAL", true);

        if ( showTutorial )
        {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("SHOW_TUTORIAL", false);
            editor.apply();

            DialogUtils.getTutorial(this, false, closeTutorialListener);
        }
        else
        {
            instanceFragment();
        }
    }

    private View.OnClickListener closeTutorialListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            instanceFragment();
        }
    };


    private void instanceFragment()
    {
        // Closes the progress dialog opened after billing setup, or any other current dialog.
        DialogUtils.hideCurrentDialog();

        // LAUNCH_SERVICE defaults to true when the starting intent lacks it.
        boolean launchService = getIntent().getBooleanExtra("LAUNCH_SERVICE", true);
        // commitAllowingStateLoss lets this run from an async billing callback even after the
        // state has been saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.rlContent, HomeFragment.newInstance(launchService), HomeFragment.TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
