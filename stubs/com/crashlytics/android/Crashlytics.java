// Stand-in for the Crashlytics kit: crash reporting is a service not rebuilt here; it does nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public Crashlytics() {
    }
}
