/*
 * Drives the app from its launcher intent and checks where the splash screen leads: on a first
 * launch it shows the app name, then starts the tutorial and finishes itself, and once the
 * "TUTORIAL" preference is false a later launch starts home with LAUNCH_SERVICE set.
 */
package com.app.reveals.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.reveals.R;
import com.app.reveals.RevealsTest;
import com.app.reveals.keyboardprototype.utils.SharedPreferencesHelper;
import com.app.reveals.ui.home.activities.HomeActivity;
import com.app.reveals.ui.splash.activities.SplashActivity;
import com.app.reveals.ui.splash.fragments.SplashFragment;
import com.app.reveals.ui.tutorial.activities.TutorialActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends RevealsTest {

    /**
     * Starts whatever activity the package manager lists as this package's launch entry, so the
     * test follows the manifest rather than naming SplashActivity directly.
     */
    private static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void splashOpensTutorialFirstThenHomeOnceTutorialIsDone() {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        SplashActivity activity = (SplashActivity) splash;
        assertTrue(texts(activity.getSupportFragmentManager().findFragmentByTag(SplashFragment.TAG).getView())
                .contains(activity.getString(R.string.app_name)));
        // The two 1000 idles bracket the splash delay: nothing may be started after the first, and
        // the tutorial intent must be there after the second.
        idleFor(1000);
        assertNull(nextStarted());
        idleFor(1000);
        Intent next = nextStarted();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        // With CLEAR_TASK set, the tutorial starts in a fresh task, so the finishing splash is not
        // left behind it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(splash.isFinishing());

        // Writing false under "TUTORIAL" is what the second launch must read as a finished
        // tutorial; that launch idles 2000 in one step to get past the same delay.
        SharedPreferencesHelper.setSharedPreferenceBoolean(splash, "TUTORIAL", false);
        launch();
        idleFor(2000);
        next = nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("LAUNCH_SERVICE", false));
    }
}
