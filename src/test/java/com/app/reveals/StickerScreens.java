/*
 * Helpers that drive the app's screens under Robolectric. They reach the database through a new
 * DAO, open screens by making a menu call from a bare activity and building the activity it asked
 * for, wait for grids to lay out, tap cells, drag list rows with synthetic touch events and read
 * cursor columns. Shop state is set straight in the database, so tests skip the purchase flow.
 */
package com.app.reveals;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.app.reveals.data.DBHelper;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.model.Relevan;
import com.app.reveals.model.Sticker;
import com.app.reveals.utils.MenuManager;
import com.app.reveals.utils.RelevansUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;

/** Shared steps of the sticker, My items, favourites, recents and reorder tests. */
public abstract class StickerScreens extends RevealsTest {

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static RelevansDBDAO dao() {
        return new RelevansDBDAO(app());
    }

    /** Starts the screen that the menu call, made from a running activity, asks for. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Consumer<Activity> menuCall) {
        // A bare Activity serves as the caller; the menu call asks the system to start its screen,
        // which nextStarted returns for start to build.
        menuCall.accept(Robolectric.buildActivity(Activity.class).setup().get());
        return (T) start(nextStarted());
    }

    /** Marks the catalogue's first pack bought, as PurchaseItemTask does. */
    protected static Relevan buyFirstPack() {
        // Index 0 is the catalogue's first pack; setting comprado and updating its row is what
        // marks it bought.
        Relevan pack = RelevansUtils.getDataFromCursor(dao().getItemsDB()).get(0);
        pack.setComprado(true);
        dao().updateItem(pack);
        return pack;
    }

    /** Adds another bought pack, without stickers, to the shop's packs. */
    protected static void addBoughtPack(int id, String name) {
        // A copy of the first pack under a new id and name; insertItem adds it as its own row,
        // with no stickers tied to it.
        Relevan pack = RelevansUtils.getDataFromCursor(dao().getItemsDB()).get(0);
        pack.setId(id);
        pack.setNombre(name);
        pack.setComprado(true);
        dao().insertItem(pack, 1);
    }

    protected static List<Sticker> stickersOf(Relevan pack) {
        return RelevansUtils.getStickersCursor(dao().getStickersById(pack.get_id()));
    }

    /** The grid once its adapter is set and its first cells are laid out. */
    protected static RecyclerView grid(Activity activity, int id) throws InterruptedException {
        RecyclerView grid = activity.findViewById(id);
        // Adapters and first layouts may come from other threads, so this retries up to 500 rounds
        // of 10 ms, about five seconds, before failing.
        await(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        return grid;
    }

    protected static void tap(RecyclerView grid, int position, int viewId) {
        // Fifty milliseconds of looper time let pending layout settle so the holder at the
        // position exists; a position not laid out gives a null holder and the tap fails.
        idleFor(50);
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? cell : cell.findViewById(viewId)).performClick();
        // Runs the click's posted work, such as a dialog or a start request.
        idle();
    }

    protected static ListView openReorder() {
        Activity config = open(MenuManager::goConfig);
        return config.findViewById(R.id.dListview);
    }

    protected static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first visible text of each row is taken as its name.
            names.add(texts(list.getChildAt(i)).get(0));
        }
        return names;
    }

    /** Long-presses the row, then moves over the rows at the given y and lifts or cancels there. */
    protected static void drag(ListView list, int row, int lastAction, float... ys) {
        View picked = list.getChildAt(row);
        float x = picked.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x,
                picked.getTop() + picked.getHeight() / 2f, 0));
        // Waiting twice the long-press timeout turns the down into a long press, which starts the
        // drag.
        idleFor(ViewConfiguration.getLongPressTimeout() * 2);
        for (int i = 0; i < ys.length; i++) {
            long now = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(down, now,
                    i == ys.length - 1 ? lastAction : MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        idleFor(50);
    }

    protected static float middleOf(ListView list, int row) {
        View view = list.getChildAt(row);
        return view.getTop() + view.getHeight() / 2f;
    }

    /** The sticker id that each cell of the grid shows, in grid order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static List<Integer> shownStickers(RecyclerView grid) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) grid.getAdapter();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is bound for each position off-screen, so every item is read even when
            // the grid lays out only some cells.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // The bound sticker is read from the holder's field named sticker.
            ids.add(ReflectionHelpers.<Sticker>getField(holder, "sticker").getId());
        }
        return ids;
    }

    protected static void assertEmptyPanel(Activity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlEmptySpace).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cvRoot).getVisibility());
    }

    protected static List<String> column(Cursor cursor, String name) {
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(cursor.getColumnIndex(name)));
        }
        // The cursor is closed here, so callers must not use it afterwards.
        cursor.close();
        return values;
    }

    protected static Cursor query(String sql) {
        return DBHelper.getHelper(app()).getReadableDatabase().rawQuery(sql, null);
    }
}
