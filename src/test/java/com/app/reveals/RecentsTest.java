/*
 * Checks the recents cell of My items: it shows the twenty newest sends, newest first, and the
 * empty panel when nothing was sent.
 */
package com.app.reveals;

import android.app.Activity;
import android.content.ContentValues;

import com.app.reveals.model.Sticker;
import com.app.reveals.utils.MenuManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class RecentsTest extends StickerScreens {

    private static Activity openRecents() throws InterruptedException {
        // Position 1 of My items is the recents cell.
        tap(grid(open(MenuManager::goMyItems), R.id.rcMyReveals), 1, R.id.rImage);
        return start(nextStarted());
    }

    /** A recent sent at the given time, stored as the app stores one. */
    private static void recent(int stickerId, String image, String time) {
        ContentValues values = new ContentValues();
        values.put("STICKER_ID_COLUMN", stickerId);
        values.put("IMAGE_COLUMN", image);
        values.put("IMAGE_CONTENT_TYPE_COLUMN", "");
        values.put("CREACION_COLUMN", time);
        dao().insertRecents(values);
    }

    @Test
    public void recentsCellShowsTheTwentyNewestSendsNewestFirst() throws Exception {
        loadCatalogue();
        List<Sticker> stickers = stickersOf(buyFirstPack());
        List<Integer> newestFirst = new ArrayList<>();
        for (int i = 0; i < 22; i++) {
            // Since 7 and 22 share no factor, times 7 modulo 22 visits each of 0 to 21 once in
            // shuffled order, e.g. i=1 gives 7, i=2 gives 14, i=4 gives 6, so send order differs
            // from sticker order.
            int sticker = (i * 7) % 22;
            recent(sticker, stickers.get(sticker).getImagen(), String.format("2020-01-01 00:00:%02d", i));
            // Each later send goes in front, so the list ends newest first and its first 20 are
            // what the grid must show.
            newestFirst.add(0, sticker);
        }

        assertEquals(newestFirst.subList(0, 20), shownStickers(grid(openRecents(), R.id.gvReveal)));
    }

    @Test
    public void recentsCellWithNoSendsShowsTheEmptyPanel() throws Exception {
        loadCatalogue();
        buyFirstPack();

        assertEmptyPanel(openRecents());
    }
}
