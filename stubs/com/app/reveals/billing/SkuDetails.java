// Stand-in for the store's details of an offered SKU. Callers only test whether the store
// returned details for a SKU, so it holds nothing but the SKU.
package com.app.reveals.billing;

public class SkuDetails {
    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }
}
