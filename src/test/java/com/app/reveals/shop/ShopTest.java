/*
 * Covers the shop list on HomeActivity and provides helpers the other shop tests share. openShop
 * runs the service that Home started and then idles again, so Home can handle the service's
 * broadcast; the controller overload lets a test pause and resume that same activity afterwards.
 * packRows keeps only list children tagged with a Relevan, which leaves out the filter header, and
 * shownTitles reads names from those tags.
 */
package com.app.reveals.shop;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.app.reveals.R;
import com.app.reveals.RevealsTest;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.model.Relevan;
import com.app.reveals.network.API;
import com.app.reveals.network.NetworkService;
import com.app.reveals.ui.home.activities.HomeActivity;
import com.app.reveals.ui.myreveals.activities.MyRelevansActivity;
import com.app.reveals.utils.DialogUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends RevealsTest {

    /** Starts Home and runs the catalogue service it starts, so its broadcast shows the shop. */
    static HomeActivity openShop() {
        return openShop(Robolectric.buildActivity(HomeActivity.class).setup());
    }

    static HomeActivity openShop(ActivityController<HomeActivity> controller) {
        HomeActivity home = controller.get();
        // Runs Home's startup work, so the service start is recorded before it is taken below.
        idle();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildIntentService(NetworkService.class, shadowOf(app).getNextStartedService())
                .create().handleIntent();
        // A second idle delivers the service's broadcast to Home before any rows are read.
        idle();
        return home;
    }

    static List<String> shownTitles(Activity home) {
        List<String> titles = new ArrayList<>();
        for (View row : packRows(home)) {
            titles.add(((Relevan) row.getTag()).getNombre());
        }
        return titles;
    }

    static List<View> packRows(Activity home) {
        ListView list = home.findViewById(R.id.lvReveals);
        List<View> rows = new ArrayList<>();
        // Only laid-out children are seen, so rows scrolled out of view would be missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getTag() instanceof Relevan) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** A second pack in ITEMS, like the catalogue's but with its own id and name. */
    static void addPack(int id, String name) {
        Application app = RuntimeEnvironment.getApplication();
        // The first catalogue pack is copied, so the added pack keeps its price and image.
        Relevan pack = API.getItems(app).get(0);
        pack.setId(id);
        pack.setNombre(name);
        new RelevansDBDAO(app).insertItem(pack, 1);
    }

    @Test
    public void shopShowsEachPackWithNameStickerCountAndPriceAndLogoOpensMyItems() {
        HomeActivity home = openShop();

        List<View> rows = packRows(home);
        assertEquals(1, rows.size());
        assertEquals(Arrays.asList("Alo Pack", "77 Stickers", "0.99€"), texts(rows.get(0)));

        home.findViewById(R.id.ivLogo).performClick();
        assertEquals(MyRelevansActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void typingInTheFilterKeepsMatchingPacksAndClearingShowsAll() throws Exception {
        loadCatalogue();
        addPack(2000, "Zeta Pack");
        HomeActivity home = openShop();
        assertEquals(2, packRows(home).size());
        EditText filter = home.findViewById(R.id.etFilter);

        filter.setText("Zeta");
        // Filtering is asynchronous, so the test waits for the row count.
        await(() -> packRows(home).size() == 1);
        assertEquals(Arrays.asList("Zeta Pack"), shownTitles(home));

        filter.setText("");
        await(() -> packRows(home).size() == 2);
    }

    @Test
    public void theListKeepsOnlyItsOwnCursorOpenAcrossAResume() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        openShop(controller);
        // After loading, exactly one cursor stays open: the one behind the list.
        assertEquals(1, openCursors());

        // Pausing and resuming must not leave a second cursor open.
        controller.pause().resume();
        idle();
        assertEquals(1, openCursors());
    }

    @Test
    public void tappingTheFilterHeaderOpensNoDetail() {
        ListView list = openShop().findViewById(R.id.lvReveals);

        // Child 0 is the filter header, which has no Relevan tag.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));

        assertNull(nextStarted());
    }

    @Test
    public void aSecondSpinnerReplacesTheFirstSoOneHideClearsBoth() {
        HomeActivity home = openShop();

        // The second call replaces the first spinner, so a single hide must leave no shown dialog
        // still showing.
        DialogUtils.getProgressDialog(home);
        DialogUtils.getProgressDialog(home);
        idle();
        DialogUtils.hideCurrentDialog();

        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
