/*
 * Checks the screens that share the drawer menu. The terms and privacy screens must load their
 * HTML into a WebView. The menu button on each screen must open the drawer at its end edge, and
 * that screen's own row must only close it. The other rows on home must start their screens, and
 * on MyRelevansActivity the shop row and start icon must go home and finish it.
 */
package com.app.reveals.ui.views;

import android.app.Activity;
import android.view.Gravity;
import android.webkit.WebView;

import com.app.reveals.R;
import com.app.reveals.RevealsTest;
import com.app.reveals.ui.conditions.activities.ConditionsActivity;
import com.app.reveals.ui.home.activities.HomeActivity;
import com.app.reveals.ui.myreveals.activities.MyRelevansActivity;
import com.app.reveals.ui.policies.activities.PoliciesActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InfoScreensTest extends RevealsTest {

    /**
     * Steps 60 frames of 16 each, calling computeScroll after every frame so the drawer's pending
     * scroll advances; without this the open or closed state read afterwards could still be the
     * one from before the animation.
     */
    private static RelevansDrawerMenuView settle(Activity activity) {
        RelevansDrawerMenuView drawer = activity.findViewById(R.id.dlMenu);
        for (int i = 0; i < 60; i++) {
            idleFor(16);
            drawer.computeScroll();
        }
        return drawer;
    }

    /**
     * Reads the data of the latest loadDataWithBaseURL call through Robolectric's WebView shadow,
     * so a screen that loaded its page by URL instead would fail here.
     */
    private static String shownHtml(Class<? extends Activity> screen) {
        WebView web = start(screen).findViewById(R.id.wvContent);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void termsAndPrivacyShowTheirAssetPages() {
        assertTrue(shownHtml(ConditionsActivity.class).contains("<h1>Terms of service</h1>"));
        assertTrue(shownHtml(PoliciesActivity.class).contains("<h1>Privacy policy</h1>"));
    }

    @Test
    public void eachScreensMenuButtonOpensDrawerAtEndAndItsOwnRowOnlyClosesIt() {
        // Pairs each screen with the drawer row that leads to that same screen.
        Object[][] screens = {{HomeActivity.class, R.id.rlShop}, {MyRelevansActivity.class, R.id.rlMyItems},
                {ConditionsActivity.class, R.id.rlTemsService}, {PoliciesActivity.class, R.id.rlPrivatePolicies}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = start((Class<? extends Activity>) screen[0]);
            activity.findViewById(R.id.rlMenu).performClick();
            assertTrue(screen[0].toString(), settle(activity).isDrawerOpen(Gravity.END));
            activity.findViewById((Integer) screen[1]).performClick();
            // Clicking the current screen's own row must start nothing, and isDrawerVisible false
            // after settle means the drawer is fully closed, not only closing.
            assertNull(screen[0].toString(), nextStarted());
            assertFalse(screen[0].toString(), settle(activity).isDrawerVisible(Gravity.END));
        }
    }

    @Test
    public void homeDrawerRowsOpenTheirScreensAndCloseTheDrawer() {
        HomeActivity home = start(HomeActivity.class);
        RelevansDrawerMenuView drawer = home.findViewById(R.id.dlMenu);
        Object[][] rows = {{R.id.rlMyItems, MyRelevansActivity.class},
                {R.id.rlTemsService, ConditionsActivity.class}, {R.id.rlPrivatePolicies, PoliciesActivity.class}};
        for (Object[] row : rows) {
            // Opens without animation so each row is clicked on a fully open drawer; the same home
            // activity is reused for every row.
            drawer.openDrawer(Gravity.END, false);
            home.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), nextStarted().getComponent().getClassName());
            assertFalse(settle(home).isDrawerVisible(Gravity.END));
        }
    }

    @Test
    public void shopRowAndStartIconLeaveMyItemsForHome() {
        // Each view gets a fresh MyRelevansActivity, because the previous one is left finishing by
        // its click.
        for (int view : new int[]{R.id.rlShop, R.id.ivStart}) {
            MyRelevansActivity myItems = start(MyRelevansActivity.class);
            myItems.findViewById(view).performClick();
            assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertTrue(myItems.isFinishing());
        }
    }
}
