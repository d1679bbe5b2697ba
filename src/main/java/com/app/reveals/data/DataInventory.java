package com.app.reveals.data;

import com.app.reveals.billing.Inventory;

/**
 * The one holder of the store's inventory, shared by the screens and the catalogue loader. It is
 * null until a billing setup has queried the store.
 */
public class DataInventory {

    private static DataInventory instance;

    private Inventory inventory;

    private DataInventory() {
    }

    public static synchronized DataInventory getInstance() {
        if (instance == null) {
            instance = new DataInventory();
        }
        return instance;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void setInventory(Inventory inventory) {
        this.inventory = inventory;
    }
}
