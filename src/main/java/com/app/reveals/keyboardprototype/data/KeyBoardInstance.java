/*
 * Keeps one shared object, created on first use, that holds a package name (starting empty), an
 * Intent and an image-compatibility flag, each read and written through plain getters and setters.
 */
package com.app.reveals.keyboardprototype.data;

import android.content.Intent;

public class KeyBoardInstance {

    private static KeyBoardInstance instance = null;
    private boolean imgCompatibility = false;
    private Intent mainIntent;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    private String pkgName = "";

    public static KeyBoardInstance getInstance() {
        if (instance == null){
            instance = new KeyBoardInstance();
        }
        return instance;
    }

    public void setMainIntent(Intent intent) {
        mainIntent = intent;
    }

    public Intent getMainIntent() {
        return mainIntent;
    }

    /**
     * Replaces the shared object: later getInstance calls return the one passed here, and passing
     * null makes the next getInstance call build a fresh default.
     */
    public static void setInstance(KeyBoardInstance instance) {
        KeyBoardInstance.instance = instance;
    }

    public boolean isImgCompatibility() {
        return imgCompatibility;
    }

    public void setImgCompatibility(boolean imgCompatibility) {
        this.imgCompatibility = imgCompatibility;
    }

}
