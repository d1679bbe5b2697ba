/*
 * Walks the three tutorial pages with their buttons and checks that a swipe does not turn a page.
 * openTutorial must run first: it has MenuManager start the tutorial, starts the activity from the
 * intent that call produced, and keeps the activity and its pager in the fields that click reads.
 * click finds the page fragment of a given class, clicks one of its buttons, idles and reports
 * which page the pager then shows.
 */
package com.app.reveals.ui.tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.app.reveals.R;
import com.app.reveals.RevealsTest;
import com.app.reveals.keyboardprototype.utils.SharedPreferencesHelper;
import com.app.reveals.ui.home.activities.HomeActivity;
import com.app.reveals.ui.tutorial.activities.TutorialActivity;
import com.app.reveals.ui.tutorial.fragments.TutorialPageInstallationFragment;
import com.app.reveals.ui.tutorial.fragments.TutorialPageSalesFragment;
import com.app.reveals.ui.tutorial.fragments.TutorialPageWelcomeFragment;
import com.app.reveals.ui.tutorial.views.NonSwipeableViewPager;
import com.app.reveals.utils.MenuManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TutorialTest extends RevealsTest {

    /**
     * Set by openTutorial, and null until it has run.
     */
    private TutorialActivity tutorial;
    private NonSwipeableViewPager pager;

    private void openTutorial() {
        MenuManager.goTutorial(RuntimeEnvironment.getApplication());
        tutorial = start(nextStarted());
        pager = tutorial.findViewById(R.id.vpTutorial);
    }

    /**
     * Searches every fragment the activity's fragment manager holds for one of the given class,
     * and reads the current item only after idle(), so the result is where the click left the
     * pager; no such fragment fails the test with the class's simple name.
     */
    private int click(Class<? extends Fragment> page, int button) {
        for (Fragment f : tutorial.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                f.getView().findViewById(button).performClick();
                idle();
                return pager.getCurrentItem();
            }
        }
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    @Test
    public void buttonsPageThroughAndLastPageStoresTutorialDoneAndOpensHome() {
        openTutorial();
        assertEquals(0, pager.getCurrentItem());
        // Each Next and Prev is tried from the page it belongs to: Welcome's Next goes 0 to 1,
        // Sales' Prev goes back to 0, then Next twice reaches 2, Installation's Prev returns to 1,
        // and the walk ends on page 2.
        assertEquals(1, click(TutorialPageWelcomeFragment.class, R.id.bNext));
        assertEquals(0, click(TutorialPageSalesFragment.class, R.id.bPrev));
        assertEquals(1, click(TutorialPageWelcomeFragment.class, R.id.bNext));
        assertEquals(2, click(TutorialPageSalesFragment.class, R.id.bNext));
        assertEquals(1, click(TutorialPageInstallationFragment.class, R.id.bPrev));
        assertEquals(2, click(TutorialPageSalesFragment.class, R.id.bNext));

        // The settings button is checked only by the action of the intent it starts, the system
        // input method settings.
        click(TutorialPageInstallationFragment.class, R.id.bSettings);
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted().getAction());

        Context app = RuntimeEnvironment.getApplication();
        // Reading with a default of true makes the check pass when the preference was never
        // written; Next on the last page must then store false and start home with LAUNCH_SERVICE
        // true.
        assertTrue(SharedPreferencesHelper.getSharedPreferenceBoolean(app, "TUTORIAL", true));
        click(TutorialPageInstallationFragment.class, R.id.bNext);
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("LAUNCH_SERVICE", false));
        assertFalse(SharedPreferencesHelper.getSharedPreferenceBoolean(app, "TUTORIAL", true));
    }

    @Test
    public void swipeDoesNotTurnThePage() {
        openTutorial();
        // Builds a leftward drag of five events 20 ms apart, with x at 300, 230, 160, 90 and 20
        // and y fixed at 100.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], 300 - 70 * i, 100, 0));
        }
        // Idling lets any scroll the drag set off finish before the page is read, so page 0 means
        // the pager did not move.
        idleFor(1000);
        assertEquals(0, pager.getCurrentItem());
    }
}
