package com.app.reveals;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.reveals.billing.Store;
import com.app.reveals.data.DBHelper;
import com.app.reveals.data.DataInventory;
import com.app.reveals.keyboardprototype.data.KeyBoardInstance;
import com.app.reveals.network.LoadData;
import com.app.reveals.utils.DialogUtils;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: Robolectric hosts the app; the app's singletons, and those of FileProvider and
 * Glide, start afresh in each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RevealsTest {

    private static final List<Cursor> cursors = Collections.synchronizedList(new ArrayList<>());

    /** Every cursor that the app's database hands out is noted, so a test can see which stay open. */
    @Before
    public void noteCursors() {
        cursors.clear();
        SQLiteDatabase.OpenParams.Builder params = ReflectionHelpers.getField(
                DBHelper.getHelper(RuntimeEnvironment.getApplication()), "mOpenParamsBuilder");
        params.setCursorFactory((db, driver, table, query) -> {
            Cursor cursor = new SQLiteCursor(driver, table, query);
            cursors.add(cursor);
            return cursor;
        });
    }

    /** How many of the app's cursors are open now. */
    protected static long openCursors() {
        synchronized (cursors) {
            return cursors.stream().filter(cursor -> !cursor.isClosed()).count();
        }
    }

    @After
    public void resetSingletons() {
        DialogUtils.hideCurrentDialog();
        ReflectionHelpers.setStaticField(DBHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(DataInventory.class, "instance", null);
        KeyBoardInstance.setInstance(null);
        Store.reset();
        ReflectionHelpers.<HashMap<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
    }

    /** Loads the catalogue of res/raw/config into the database, as the catalogue service does. */
    protected static void loadCatalogue() {
        LoadData.getItems(RuntimeEnvironment.getApplication());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The activity that the app asked the system to start last, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Every non-empty text shown under the view. */
    protected static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Runs the main looper until the condition holds, for work on other threads (Glide, AsyncTask). */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
