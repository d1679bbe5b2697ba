package com.app.reveals.keyboardprototype.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes flags in the app's one preferences file.
 */
public class SharedPreferencesHelper {

    private static final String PREFS_NAME = "reveals_prefs";

    public static boolean getSharedPreferenceBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void setSharedPreferenceBoolean(Context context, String key, boolean value) {
        // commit rather than apply, so the value is on disk before the next screen reads it.
        getPreferences(context).edit().putBoolean(key, value).commit();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
