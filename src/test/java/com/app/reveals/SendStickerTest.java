/*
 * Checks the big-image dialog of the first pack's stickers: send shares a PNG through the file
 * provider and puts the sticker on top of recents, the dialog leaves no cursor open, and the two
 * star buttons add and remove a favourite, each shown only when it applies.
 */
package com.app.reveals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.reveals.data.DBHelper;
import com.app.reveals.utils.MenuManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SendStickerTest extends StickerScreens {

    private RecyclerView grid;

    @Before
    public void openPackDetail() throws InterruptedException {
        loadCatalogue();
        // Opens the detail screen of pack 0 from a running activity and keeps its grid for every
        // test.
        Activity detail = open(caller -> MenuManager.goDetail(caller, 0));
        grid = grid(detail, R.id.gvReveal);
    }

    private Dialog bigImage(int position) {
        // View id 0 sends the tap to the cell itself.
        tap(grid, position, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void sendSharesThePngThroughTheFileProviderAndPutsTheStickerOnTopOfRecents() throws Exception {
        bigImage(0).findViewById(R.id.cSend).performClick();

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.example.reveals.fileprovider", uri.getAuthority());
        // Reading through the content resolver proves the provider serves the file; its first four
        // bytes must match the PNG signature.
        byte[] head = new byte[4];
        try (InputStream in = app().getContentResolver().openInputStream(uri)) {
            assertEquals(4, in.read(head));
        }
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
        // The shared file lies in the cache's images folder under the uri's last segment.
        assertTrue(new File(app().getCacheDir(), "images/" + uri.getLastPathSegment()).isFile());
        assertEquals(asList("0"), column(dao().getRecents(), "STICKER_ID_COLUMN"));

        bigImage(1).findViewById(R.id.cSend).performClick();
        // Times have one-second steps, so two quick sends can tie; setting each row's time from
        // its _id makes later rows newer, so after the next send sticker 0 must come first and
        // appear once.
        DBHelper.getHelper(app()).getWritableDatabase()
                .execSQL("UPDATE RECENTS SET CREACION_COLUMN = '2000-01-01 00:00:0' || _id");
        bigImage(0).findViewById(R.id.cSend).performClick();

        assertEquals(asList("0", "1"), column(dao().getRecents(), "STICKER_ID_COLUMN"));
    }

    @Test
    public void theBigImageLeavesNoCursorOpen() {
        long before = openCursors();

        bigImage(3);

        assertEquals(before, openCursors());
    }

    @Test
    public void starAddsTheStickerToFavouritesAndTheOtherStarRemovesIt() {
        Dialog dialog = bigImage(2);
        // Before the sticker is a favourite, only the add star shows.
        assertEquals(View.GONE, dialog.findViewById(R.id.cNoFav).getVisibility());
        dialog.findViewById(R.id.cFav).performClick();
        assertEquals(app().getString(R.string.FAVS_OK), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals(asList("2"), column(dao().getFavs(), "STICKER_ID_COLUMN"));

        dialog = bigImage(2);
        assertEquals(View.GONE, dialog.findViewById(R.id.cFav).getVisibility());
        dialog.findViewById(R.id.cNoFav).performClick();
        assertEquals(app().getString(R.string.DFAVS_OK), ShadowToast.getTextOfLatestToast());
        assertEquals(emptyList(), column(dao().getFavs(), "STICKER_ID_COLUMN"));
    }
}
