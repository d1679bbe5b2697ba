// Stand-in for the Play store in-app billing helper: the real store is not part of this build.
// It answers UNPAID: setup succeeds, every SKU asked about is offered, no purchase exists and a
// purchase flow ends as cancelled by the user. Only a test in this package can switch it to paid
// (the package-private fields below); there is no public setter.
package com.app.reveals.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {
    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_ITEM_ALREADY_OWNED = 7;

    // Test hook: when true, launchPurchaseFlow succeeds and records the SKU in owned.
    static boolean paid;

    // The store's owned SKUs, shared by every helper; a test clears it between runs.
    static final Set<String> owned = new LinkedHashSet<String>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean disposed;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public IabHelper(Context context, String base64PublicKey) {
        // The key is not checked and the context is not needed by the stand-in.
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!disposed && listener != null) {
                    listener.onIabSetupFinished(new IabResult(RESULT_OK));
                }
            }
        });
    }

    public Inventory queryInventory() {
        return ownedInventory();
    }

    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> itemSkus,
                                    final List<String> subsSkus,
                                    final QueryInventoryFinishedListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (disposed || listener == null) {
                    return;
                }
                Inventory inventory = ownedInventory();
                if (querySkuDetails) {
                    addSkuDetails(inventory, itemSkus);
                    addSkuDetails(inventory, subsSkus);
                }
                listener.onQueryInventoryFinished(new IabResult(RESULT_OK), inventory);
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener) {
        IabResult result;
        Purchase purchase = null;
        if (owned.contains(sku)) {
            result = new IabResult(RESULT_ITEM_ALREADY_OWNED);
        } else if (paid) {
            owned.add(sku);
            purchase = new Purchase(sku);
            result = new IabResult(RESULT_OK);
        } else {
            result = new IabResult(RESULT_USER_CANCELED);
        }
        if (listener != null) {
            listener.onIabPurchaseFinished(result, purchase);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The stand-in never starts a purchase activity, so no result is ever pending.
        return false;
    }

    public void dispose() {
        disposed = true;
    }

    private static Inventory ownedInventory() {
        Inventory inventory = new Inventory();
        for (String sku : owned) {
            inventory.addPurchase(new Purchase(sku));
        }
        return inventory;
    }

    private static void addSkuDetails(Inventory inventory, List<String> skus) {
        if (skus == null) {
            return;
        }
        for (String sku : skus) {
            inventory.addSkuDetails(new SkuDetails(sku));
        }
    }
}
