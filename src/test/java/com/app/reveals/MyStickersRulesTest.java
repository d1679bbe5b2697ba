/*
 * Checks rules of the user's stickers: a favourite is stored once, bought pack cells follow the
 * two leading cells and are copied into MY_ITEMS once, and a drag in the reorder list stores the
 * new order while a cancelled drag stores nothing.
 */
package com.app.reveals;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ListView;

import com.app.reveals.model.Sticker;
import com.app.reveals.utils.MenuManager;
import com.app.reveals.utils.RelevansUtils;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class MyStickersRulesTest extends StickerScreens {

    @Test
    public void aStickerIsFavouredOnlyOnce() {
        loadCatalogue();
        Sticker sticker = stickersOf(RelevansUtils.getDataFromCursor(dao().getItemsDB()).get(0)).get(5);

        dao().insertFav(sticker);

        // A second insert of the same sticker returns -1 and leaves one favourite row.
        assertEquals(-1, dao().insertFav(sticker));
        assertEquals(asList("5"), column(dao().getFavs(), "STICKER_ID_COLUMN"));
    }

    @Test
    public void packCellsFollowTheTwoLeadingCellsAndAreCopiedOnlyOnce() throws Exception {
        loadCatalogue();
        buyFirstPack();
        addBoughtPack(2005, "Beta Pack");
        // The first visit copies both packs; the second visit must not copy them again.
        open(MenuManager::goMyItems);

        RecyclerView grid = grid(open(MenuManager::goMyItems), R.id.rcMyReveals);
        assertEquals(4, grid.getAdapter().getItemCount());
        tap(grid, 3, R.id.rImage);

        // Cell 3 is the second pack: 3 minus the two leading cells gives REVEAL_POSITION 1.
        assertEquals(1, nextStarted().getIntExtra("REVEAL_POSITION", -1));
        assertEquals(asList("Alo Pack", "Beta Pack"), column(dao().getMyItemsDB(), "NAME_COLUMN"));
    }

    @Test
    public void aDropBelowTheRowsLandsOnTheLastRowHoveredAndACancelledDragStoresNothing() {
        loadCatalogue();
        buyFirstPack();
        addBoughtPack(2005, "Beta Pack");
        addBoughtPack(3005, "Gamma Pack");
        open(MenuManager::goMyItems);
        ListView list = openReorder();

        // Row 0 is dragged over row 2 and released at the list's bottom edge, below every row, so
        // it lands on row 2, the last one hovered.
        drag(list, 0, MotionEvent.ACTION_UP, middleOf(list, 2), list.getHeight() - 1);

        assertEquals(asList("Beta Pack", "Gamma Pack", "Alo Pack"), rows(list));
        assertEquals(asList("0", "1", "2"), column(dao().getMyItemsDB(), "POSITION_COLUMN"));
        assertEquals(asList("Beta Pack", "Gamma Pack", "Alo Pack"), column(dao().getMyItemsDB(), "NAME_COLUMN"));

        // Moves over row 2 but cancels there, so the stored order must stay as it was.
        drag(list, 0, MotionEvent.ACTION_CANCEL, middleOf(list, 2), middleOf(list, 2));

        assertEquals(asList("Beta Pack", "Gamma Pack", "Alo Pack"), column(dao().getMyItemsDB(), "NAME_COLUMN"));
    }
}
