/*
 * Keeps the running Application in a static field for global access and starts Crashlytics through
 * Fabric at process start; getInstance returns null before onCreate runs.
 */
package com.app.reveals.keyboardprototype;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class KeyboardApplication extends Application {

    private static KeyboardApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fabric.with(this, new Crashlytics());
    }

    public static KeyboardApplication getInstance() {
        return instance;
    }

}
