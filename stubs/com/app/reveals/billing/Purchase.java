// Stand-in for an in-app billing purchase: only the SKU that was bought.
// Made only by the stand-in IabHelper.
package com.app.reveals.billing;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
