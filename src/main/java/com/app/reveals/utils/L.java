package com.app.reveals.utils;

import android.util.Log;

/**
 * Short debug logging under one tag.
 */
public class L {

    private static final String TAG = "Reveals";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
