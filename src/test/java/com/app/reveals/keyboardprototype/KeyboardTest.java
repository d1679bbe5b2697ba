/*
 * Drives the sticker keyboard service under Robolectric the way an app would. openKeyboard creates
 * the service and lays out its input view. startInput then attaches an EditText whose
 * InputConnection records each committed content URI in committed, and the helpers select pager
 * pages, press keys and tap grid cells. Tests seed recents, favourites or a bought flag through
 * the DAO before openKeyboard, because the pages are built from the database when the view is
 * made. openKeyboard must run before startInput or showPage, since those read ime, root and pager.
 */
package com.app.reveals.keyboardprototype;

import android.content.Intent;
import android.database.Cursor;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v13.view.inputmethod.EditorInfoCompat;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.app.reveals.RevealsTest;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.keyboardprototype.data.KeyBoardInstance;
import com.app.reveals.keyboardprototype.general.EmojiTexts;
import com.app.reveals.keyboardprototype.googleviews.SoftKeyboard;
import com.app.reveals.model.Relevan;
import com.app.reveals.model.Sticker;
import com.app.reveals.ui.home.activities.HomeActivity;
import com.app.reveals.utils.RelevansUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

public class KeyboardTest extends RevealsTest {

    /**
     * Authority that every committed or shared sticker URI is expected to carry.
     */
    private static final String AUTHORITY = "com.example.stickerkeyboard.fileprovider";

    private final RelevansDBDAO dao = new RelevansDBDAO(RuntimeEnvironment.getApplication());
    /**
     * Filled by the commitContent override in startInput; a test clears it before a step whose
     * commits it counts.
     */
    private final List<Uri> committed = new ArrayList<>();
    private SoftKeyboard ime;
    private ViewGroup root;
    private ViewPager pager;
    private EditText editor;

    @Test
    public void keyboardShowsItsPagesAndTypesLettersEmojisAndStickers() {
        loadCatalogue();
        List<Sticker> pack = packStickers();
        // One recent and one favourite are stored before the keyboard opens, so the recs and favs
        // pages appear in the titles below.
        dao.insertRecents(pack.get(5));
        dao.insertFav(pack.get(6));
        openKeyboard();
        startInput("com.example.notes", "image/png");
        boolean[] sent = new boolean[1];
        editor.setOnEditorActionListener((v, action, event) -> sent[0] = action == EditorInfo.IME_ACTION_SEND);

        assertEquals(Arrays.asList("", "recs", "favs", "Alo Pack", "emojis"), titles());
        // The container at the root's first child holds five children, one for each page listed
        // above.
        assertEquals(5, ((ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0)).getChildCount());

        KeyboardView letters = (KeyboardView) showPage(0);
        // The text goes "h", "hi", then "h" after the delete. Code 10 fires the editor's send
        // action instead of adding text, so the emoji tap leaves "h" followed by the first emoji
        // text.
        press(letters, "h");
        press(letters, "i");
        key(letters, Keyboard.KEYCODE_DELETE);
        key(letters, 10);
        assertTrue(sent[0]);
        tap((GridView) showPage(4), 0);
        assertEquals("h" + EmojiTexts.allEmojiTexts[0], editor.getText().toString());

        // Page 3 is the Alo Pack grid; cell 0 is one of the four free stickers and cell 4 is the
        // first locked one.
        GridView stickers = (GridView) showPage(3);
        tap(stickers, 0);
        assertEquals(AUTHORITY, committed.get(0).getAuthority());
        assertTrue(recentImages().contains(pack.get(0).getImagen()));
        // A free sticker sent to an editor that accepts PNG is committed, and no activity starts.
        assertNull(nextStarted());
        // Tapping a locked sticker opens HomeActivity and commits nothing, so committed still
        // holds only the first sticker.
        tap(stickers, 4);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, committed.size());
    }

    @Test
    public void stickerIsCommittedToPngEditorsAndListedAppsAndSharedThroughTheChooserElsewhere() {
        loadCatalogue();
        openKeyboard();
        // With no recents or favourites saved, index 1 is the pack's sticker grid.
        GridView stickers = (GridView) showPage(1);
        List<String> sent = Arrays.asList(packStickers().get(0).getImagen());
        Object[][] editors = {
                {"com.example.notes", new String[0], false},
                {"com.example.notes", new String[]{"image/png"}, true},
                {"com.example.notes", new String[]{"image/*"}, true},
                {"com.example.notes", new String[]{"image/gif"}, false},
                {null, new String[0], false},
                {"com.whatsapp", new String[0], true},
                {"com.facebook.orca", new String[]{"image/png"}, false}};
        for (Object[] e : editors) {
            String pkg = (String) e[0];
            committed.clear();
            startInput(pkg, (String[]) e[1]);
            // A null package name is stored as the empty string.
            assertEquals(pkg == null ? "" : pkg, KeyBoardInstance.getInstance().getPkgName());
            tap(stickers, 0);
            Intent chooser = nextStarted();
            String where = pkg + " " + Arrays.toString((String[]) e[1]);
            if ((Boolean) e[2]) {
                assertEquals(where, AUTHORITY, committed.get(0).getAuthority());
                assertNull(where, chooser);
            } else {
                assertTrue(where, committed.isEmpty());
                assertEquals(where, Intent.ACTION_CHOOSER, chooser.getAction());
                Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(where, AUTHORITY, ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
            }
            // Recents holds exactly the one sent image after every row, so sending the same
            // sticker again adds no duplicate.
            assertEquals(where, sent, recentImages());
        }
    }

    @Test
    public void recentsPageRebuiltOnReturnShowsNewSendsAndLeavesEveryStickerUnlocked() {
        loadCatalogue();
        List<Sticker> pack = packStickers();
        dao.insertRecents(pack.get(5));
        openKeyboard();
        startInput("com.example.notes", "image/png");

        // With one recent and no favourites, page 1 is recents and page 2 is the pack grid, where
        // cell 0 is sent.
        tap((GridView) showPage(2), 0);
        // Moving to another page and back rebuilds recents, which then holds the seeded sticker
        // and the one just sent.
        showPage(3);
        GridView recents = (GridView) showPage(1);
        assertEquals(2, recents.getAdapter().getCount());
        committed.clear();
        tap(recents, 0);
        // Both recents commit, including the locked sticker seeded from position 5, and no
        // activity starts.
        tap(recents, 1);
        assertEquals(2, committed.size());
        assertNull(nextStarted());
    }

    @Test
    public void boughtPackUnlocksStickersPastTheFourFreeOnes() {
        loadCatalogue();
        openKeyboard();
        GridView stickers = (GridView) showPage(1);
        // Free cells are fully opaque and locked cells are at half alpha.
        assertEquals(1.0f, cell(stickers, 3).getAlpha(), 0f);
        assertEquals(0.5f, cell(stickers, 4).getAlpha(), 0f);

        // The pack is marked bought in the database, and the keyboard is reopened so its pages are
        // built again from it.
        Relevan relevan = RelevansUtils.getDataFromCursor(dao.getItemsDB()).get(0);
        relevan.setComprado(true);
        dao.updateItem(relevan);
        openKeyboard();
        startInput("com.example.notes", "image/png");
        stickers = (GridView) showPage(1);
        assertEquals(1.0f, cell(stickers, 4).getAlpha(), 0f);
        tap(stickers, 4);
        assertEquals(1, committed.size());
        assertNull(nextStarted());
    }

    /**
     * Builds a new service on each call, so reopening replaces ime, root and pager.
     */
    private void openKeyboard() {
        ime = Robolectric.buildService(SoftKeyboard.class).create().get();
        root = (ViewGroup) ime.onCreateInputView();
        ime.setInputView(root);
        // The window is given a binder token first, because showWindow needs one to add the
        // window.
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken", from(IBinder.class, new Binder()));
        ime.showWindow(true);
        pager = (ViewPager) root.getChildAt(1);
        layout();
    }

    private void startInput(String pkg, String... mimeTypes) {
        editor = new EditText(RuntimeEnvironment.getApplication());
        editor.setInputType(InputType.TYPE_CLASS_TEXT);
        editor.setImeOptions(EditorInfo.IME_ACTION_SEND);
        EditorInfo info = new EditorInfo();
        // Wraps the editor's real connection, so text keys still edit the EditText while sticker
        // commits are only recorded; ArrayList.add always returns true, so each commit reports
        // success.
        InputConnection ic = new InputConnectionWrapper(editor.onCreateInputConnection(info), false) {
            @Override
            public boolean commitContent(InputContentInfo content, int flags, Bundle opts) {
                return committed.add(content.getContentUri());
            }
        };
        info.packageName = pkg;
        EditorInfoCompat.setContentMimeTypes(info, mimeTypes);
        ReflectionHelpers.callInstanceMethod(ime, "doStartInput", from(InputConnection.class, ic),
                from(EditorInfo.class, info), from(boolean.class, false));
    }

    /**
     * Runs pending main-looper work, then measures the root at screen width with unbounded height
     * and lays it out, so the pager children get the positions showPage compares.
     */
    private void layout() {
        idle();
        root.measure(MeasureSpec.makeMeasureSpec(ime.getResources().getDisplayMetrics().widthPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    private View showPage(int position) {
        pager.setCurrentItem(position, false);
        layout();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pager children are not ordered by page, so the shown page is the child whose left
            // edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("page " + position + " not shown");
    }

    private List<CharSequence> titles() {
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i));
        }
        return titles;
    }

    private static void press(KeyboardView view, String label) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            // String.valueOf turns a null label into "null" instead of throwing, so keys without
            // labels are skipped.
            if (label.equals(String.valueOf(key.label))) {
                key(view, key.codes[0]);
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    private static void key(KeyboardView view, int code) {
        // Calls the view's action listener directly and skips touch handling; the single code is
        // also passed as the key's code list.
        ReflectionHelpers.<KeyboardView.OnKeyboardActionListener>callInstanceMethod(view, "getOnKeyboardActionListener")
                .onKey(code, new int[]{code});
    }

    private static View cell(GridView grid, int position) {
        // Grid children exist only for visible cells, starting at the first visible position, so
        // the adapter position is shifted to a child index.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        // For a ViewGroup cell its first child is returned; that is the view whose alpha and click
        // the tests check.
        return cell instanceof ViewGroup ? ((ViewGroup) cell).getChildAt(0) : cell;
    }

    private static void tap(GridView grid, int position) {
        // performClick returns true only when a click listener ran, so a cell without one fails
        // the test.
        assertTrue(cell(grid, position).performClick());
    }

    private List<Sticker> packStickers() {
        Cursor items = dao.getItemsDB();
        items.moveToFirst();
        return RelevansUtils.getStickersCursor(dao.getStickersById(items.getInt(items.getColumnIndex("_id"))));
    }

    private List<String> recentImages() {
        List<String> images = new ArrayList<>();
        for (Sticker sticker : RelevansUtils.getStickersCursor(dao.getRecents())) {
            images.add(sticker.getImagen());
        }
        return images;
    }
}
