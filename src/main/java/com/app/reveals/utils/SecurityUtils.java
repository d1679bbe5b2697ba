/*
 * Reports whether the package manager records the Play Store as the installer of this app's own
 * package.
 */
package com.app.reveals.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class SecurityUtils
{
    private static final String PLAY_STORE_APP_ID = "com.android.vending";

    public static boolean verifyInstaller(Context ctx) {
        final PackageManager packageManager = ctx.getPackageManager();
        final String myPackageName = ctx.getPackageName();
        final String installer      = packageManager.getInstallerPackageName(myPackageName);
        // An empty string is logged when no installer is recorded, for example after an adb
        // install, and the method then returns false.
        Log.d("DAO",installer!=null? installer:"");
        return installer != null && installer.startsWith(PLAY_STORE_APP_ID);

    }
}
