/*
 * Checks the favourites cell of My items: favourites put straight into the database show in the
 * grid in stored order, removing one through the big-image dialog refreshes the grid at once, and
 * with no favourites the empty panel shows.
 */
package com.app.reveals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.app.reveals.model.Sticker;
import com.app.reveals.utils.MenuManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class FavouritesTest extends StickerScreens {

    private static Activity openFavourites() throws InterruptedException {
        // Position 0 of My items is the favourites cell; tapping its image asks for the favourites
        // screen, which start then builds.
        tap(grid(open(MenuManager::goMyItems), R.id.rcMyReveals), 0, R.id.rImage);
        return start(nextStarted());
    }

    @Test
    public void favouritesCellListsTheFavouritesAndRemovingOneRefreshesTheGrid() throws Exception {
        loadCatalogue();
        List<Sticker> stickers = stickersOf(buyFirstPack());
        dao().insertFav(stickers.get(3));
        dao().insertFav(stickers.get(9));

        RecyclerView grid = grid(openFavourites(), R.id.gvReveal);
        assertEquals(asList(3, 9), shownStickers(grid));

        tap(grid, 0, R.id.ivPhoto);
        // The dialog belongs to the first cell, sticker 3, so its remove button must leave only
        // sticker 9.
        ShadowDialog.getLatestDialog().findViewById(R.id.cNoFav).performClick();

        assertEquals(app().getString(R.string.DFAVS_OK), ShadowToast.getTextOfLatestToast());
        assertEquals(asList(9), shownStickers(grid));
    }

    @Test
    public void favouritesCellWithNoFavouritesShowsTheEmptyPanel() throws Exception {
        loadCatalogue();
        buyFirstPack();

        assertEmptyPanel(openFavourites());
    }
}
