package com.app.reveals.billing;

/**
 * Test-only switch of the billing stand-in: sets the store to paid, or back to unpaid with no
 * purchases.
 */
public final class Store {

    private Store() {
    }

    public static void setPaid(boolean paid) {
        IabHelper.paid = paid;
    }

    public static void reset() {
        IabHelper.paid = false;
        IabHelper.owned.clear();
    }
}
