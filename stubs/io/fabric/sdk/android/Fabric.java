// Stand-in for Fabric: crash reporting is a service not rebuilt here, so starting it does nothing
// and every screen that calls Fabric.with still starts.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
    }
}
