package com.app.reveals.utils;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarHidden {

    /**
     * Hides the status bar of the activity's window.
     */
    public static void fullScreenActivity(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
