/*
 * Checks reordering bought packs from the settings screen: dragging Beta Pack above Alo Pack
 * changes the list rows, the stored order and the pack cells of My items, the first pack cell then
 * opens Beta Pack's page, and with no packs the list is hidden behind the empty panel.
 */
package com.app.reveals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.reveals.ui.myreveals.adapters.MyRelevansGridAdapter;
import com.app.reveals.utils.MenuManager;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class ReorderTest extends StickerScreens {

    @Test
    public void draggingAPackStoresTheNewOrderThatMyItemsFollows() throws Exception {
        ListView list = dragBetaPackFirst();

        assertEquals(asList("Beta Pack", "Alo Pack"), rows(list));
        assertEquals(asList("Beta Pack", "Alo Pack"), column(dao().getMyItemsDB(), "NAME_COLUMN"));
        RecyclerView grid = grid(open(MenuManager::goMyItems), R.id.rcMyReveals);
        // Pack cells start at position 2, after favourites and recents.
        assertEquals("Beta Pack",
                ((MyRelevansGridAdapter.ViewHolder) grid.findViewHolderForAdapterPosition(2)).relevan.getNombre());
    }

    @Test
    public void afterAReorderTheFirstPackCellOpensThatSamePack() throws Exception {
        dragBetaPackFirst();
        RecyclerView grid = grid(open(MenuManager::goMyItems), R.id.rcMyReveals);

        tap(grid, 2, R.id.rImage);
        Activity detail = start(nextStarted());

        ViewPager pager = detail.findViewById(R.id.vpReveals);
        // Fetches the page at the pager's current item, whose title must name the pack of the
        // tapped cell.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        assertEquals("Beta Pack", ((TextView) page.getView().findViewById(R.id.tvTitle)).getText().toString());
    }

    private static ListView dragBetaPackFirst() {
        loadCatalogue();
        buyFirstPack();
        addBoughtPack(2005, "Beta Pack");
        // My items is opened first so both packs are in MY_ITEMS, which the reorder list shows.
        open(MenuManager::goMyItems);
        ListView list = openReorder();
        assertEquals(asList("Alo Pack", "Beta Pack"), rows(list));
        // Row 0 is released on the middle of row 1, so Alo Pack moves below Beta Pack.
        drag(list, 0, MotionEvent.ACTION_UP, middleOf(list, 1), middleOf(list, 1));
        return list;
    }

    @Test
    public void reorderWithNoPacksShowsTheEmptyPanel() {
        loadCatalogue();

        ListView list = openReorder();

        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.rlEmptySpace).getVisibility());
    }
}
