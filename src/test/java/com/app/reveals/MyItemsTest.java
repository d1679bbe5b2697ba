/*
 * Checks the My items screen: favourites and recents lead, one cell follows per bought pack and
 * opens that pack's sticker page, a lone empty cell shows when nothing is bought, recreation keeps
 * one fragment, and leaving a pack page before its stickers load closes every cursor it opened.
 */
package com.app.reveals;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;

import com.app.reveals.ui.myreveals.activities.MyRelevansActivity;
import com.app.reveals.ui.myreveals.activities.MyRelevansDetailActivity;
import com.app.reveals.ui.myreveals.adapters.MyRelevansGridAdapter;
import com.app.reveals.utils.MenuManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyItemsTest extends StickerScreens {

    @Test
    public void myItemsShowsFavouritesRecentsAndTheBoughtPackWhoseCellPagesItsStickers() throws Exception {
        loadCatalogue();
        buyFirstPack();

        RecyclerView grid = grid(open(MenuManager::goMyItems), R.id.rcMyReveals);

        // Favourites, recents and the one bought pack make three cells, so the pack sits at
        // position 2.
        assertEquals(3, grid.getAdapter().getItemCount());
        MyRelevansGridAdapter.ViewHolder pack =
                (MyRelevansGridAdapter.ViewHolder) grid.findViewHolderForAdapterPosition(2);
        assertEquals("Alo Pack", pack.relevan.getNombre());
        // Once My items has opened, MY_ITEMS holds the bought pack by item id and MY_STICKERS
        // holds its 77 stickers, tied by T5_id to that row.
        assertEquals(asList("1005"), column(dao().getMyItemsDB(), "ITEM_ID_COLUMN"));
        assertEquals(asList("77"), column(query("SELECT COUNT(*) AS n FROM MY_STICKERS"
                + " WHERE T5_id = (SELECT _id FROM MY_ITEMS)"), "n"));

        tap(grid, 2, R.id.rImage);
        Activity detail = start(nextStarted());
        RecyclerView stickers = grid(detail, R.id.gvReveal);

        assertEquals(77, stickers.getAdapter().getItemCount());
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(asList("Alo Pack", "77 Stickers")));
        tap(stickers, 10, R.id.ivPhoto);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void myItemsWithNothingBoughtShowsOneEmptyCell() throws Exception {
        loadCatalogue();

        Activity myItems = open(MenuManager::goMyItems);
        RecyclerView grid = grid(myItems, R.id.rcMyReveals);

        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(texts(grid).contains(myItems.getString(R.string.empty_packs)));
    }

    @Test
    public void aRecreatedMyItemsHoldsOneFragment() {
        loadCatalogue();

        MyRelevansActivity myItems = Robolectric.buildActivity(MyRelevansActivity.class)
                .setup().recreate().get();

        // Recreation must not add a second fragment beside the restored one.
        assertEquals(1, myItems.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void leavingAPackPageBeforeItsStickersLoadIsNoCrashAndLeavesNoCursorOpen() throws Exception {
        loadCatalogue();
        buyFirstPack();
        // Cursors may already be open here, so the test compares counts rather than expecting
        // zero.
        long before = openCursors();
        CountDownLatch gate = new CountDownLatch(1);
        CountDownLatch loaded = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time, so this blocker holds back any AsyncTask the
        // page queues until gate opens.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });

        ActivityController<MyRelevansDetailActivity> detail =
                Robolectric.buildActivity(MyRelevansDetailActivity.class).setup();
        // The page is destroyed while its load still waits behind the blocker.
        detail.pause().stop().destroy();
        gate.countDown();
        // Queued after the page's load, this task runs only when that load has finished, so
        // awaiting loaded means its executor work is done.
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        loaded.await();
        // Runs what the finished load posted to the main thread before the cursors are counted.
        idle();

        assertEquals(before, openCursors());
    }
}
