/*
 * Checks the GET_ACCOUNTS request screen. Started through MenuManager.goPermission, it holds one
 * fragment and asks for the permission. After an answer, or at once when the permission is already
 * granted, it starts HomeActivity and finishes. assertHomeStarted checks the LAUNCH_SERVICE extra
 * on that Home intent.
 */
package com.app.reveals.ui.permission;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.app.reveals.RevealsTest;
import com.app.reveals.general.Constants;
import com.app.reveals.ui.home.activities.HomeActivity;
import com.app.reveals.ui.permission.activities.GetPermissionActivity;
import com.app.reveals.ui.permission.fragments.GetPermissionFragment;
import com.app.reveals.utils.MenuManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PermissionTest extends RevealsTest {

    private static void assertHomeStarted(boolean launchService) {
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The default is the opposite of the expected value, so a missing extra fails the check.
        assertEquals(launchService, home.getBooleanExtra(Constants.LAUNCH_SERVICE, !launchService));
    }

    @Test
    public void asksForAccountsAndOnAnswerGoesHomeWithItsLaunchServiceExtra() {
        // The false passed here comes back as LAUNCH_SERVICE once the request is answered.
        MenuManager.goPermission(RuntimeEnvironment.getApplication(), false);
        GetPermissionActivity activity = start(nextStarted());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(GetPermissionFragment.TAG));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.GET_ACCOUNTS}, request.requestedPermissions);
        // Only the low 16 bits are compared; the full code is passed back unchanged to
        // onRequestPermissionsResult below.
        assertEquals(Constants.REQUEST_CODE_SOME_FEATURES_PERMISSIONS, request.requestCode & 0xffff);
        // Robolectric records the system permission prompt as a started activity, and taking it
        // here leaves the Home intent next.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        assertFalse(activity.isFinishing());

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denied answer still goes home.
        assertHomeStarted(false);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedScreenHoldsOneFragment() {
        GetPermissionActivity activity = Robolectric.buildActivity(GetPermissionActivity.class)
                .setup().recreate().get();

        // Recreating the screen keeps a single fragment rather than adding a second one.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void alreadyGrantedGoesHomeWithoutAsking() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        // Started without the goPermission extra, the screen sends LAUNCH_SERVICE as true.
        GetPermissionActivity activity = start(GetPermissionActivity.class);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertHomeStarted(true);
        assertTrue(activity.isFinishing());
    }
}
