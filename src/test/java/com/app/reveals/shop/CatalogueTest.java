/*
 * Runs the catalogue NetworkService synchronously through Robolectric's intent-service controller
 * and checks what it leaves in the database and what it broadcasts. runService builds a new
 * service instance on each call, so a second call is a fresh rerun over the same stored data.
 */
package com.app.reveals.shop;

import android.app.Application;
import android.content.Intent;

import com.app.reveals.RevealsTest;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.keyboardprototype.general.StickersIcons;
import com.app.reveals.model.Relevan;
import com.app.reveals.model.Sticker;
import com.app.reveals.network.NetworkService;
import com.app.reveals.utils.RelevansUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CatalogueTest extends RevealsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void runService() {
        Robolectric.buildIntentService(NetworkService.class, new Intent(app, NetworkService.class))
                .create().handleIntent();
    }

    @Test
    public void serviceStoresThePackWithItsStickersUpdatingOnRerunAndBroadcastsDone() {
        RelevansDBDAO dao = new RelevansDBDAO(app);
        runService();
        Relevan stale = RelevansUtils.getDataFromCursor(dao.getItemsDB()).get(0);
        // The stored name is changed so the second run can be seen to overwrite it rather than add
        // a second row.
        stale.setNombre("Old name");
        dao.updateItem(stale);

        runService();

        List<Relevan> packs = RelevansUtils.getDataFromCursor(dao.getItemsDB());
        assertEquals(1, packs.size());
        assertEquals(1005, packs.get(0).getId());
        assertEquals("Alo Pack", packs.get(0).getNombre());
        List<String> expected = new ArrayList<>();
        // The expected image names are the resource entry names of the pack's icon ids, in stored
        // order.
        for (int id : StickersIcons.id1005) {
            expected.add(app.getResources().getResourceEntryName(id));
        }
        List<String> stored = new ArrayList<>();
        for (Sticker s : RelevansUtils.getStickersCursor(dao.getStickersById(packs.get(0).get_id()))) {
            stored.add(s.getImagen());
        }
        assertEquals(77, stored.size());
        assertEquals(expected, stored);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent done = sent.get(sent.size() - 1);
        assertEquals(NetworkService.BROADCAST_ACTION_STATE_CHANGE, done.getAction());
        // The default of true makes a missing extra fail this check, so the last broadcast must
        // say refreshing has ended.
        assertFalse(done.getBooleanExtra(NetworkService.EXTRA_REFRESHING, true));
    }

    @Test
    public void theLoaderAndTheServiceCloseEveryCursorTheyOpen() {
        loadCatalogue();
        // The loader and then the service are each expected to leave no cursor open.
        assertEquals(0, openCursors());

        runService();
        assertEquals(0, openCursors());
    }
}
