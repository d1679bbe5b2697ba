/*
 * Checks the catalogue rules in the DAO and the loader: how LoadData marks packs owned in the
 * store, how each pack query maps rows to Relevan fields, that stickers stay with their own pack,
 * and which positions are free. ownInStore buys a SKU through IabHelper and publishes the
 * resulting inventory in DataInventory. The next LoadData.getItems then sees the pack as owned, so
 * ownInStore has to run before that load.
 */
package com.app.reveals.shop;

import android.app.Application;
import android.database.Cursor;

import com.app.reveals.RevealsTest;
import com.app.reveals.billing.IabHelper;
import com.app.reveals.billing.Store;
import com.app.reveals.data.DataInventory;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.keyboardprototype.utils.Utility;
import com.app.reveals.model.Relevan;
import com.app.reveals.model.Sticker;
import com.app.reveals.network.LoadData;
import com.app.reveals.utils.FreemiumUtils;
import com.app.reveals.utils.RelevansUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.app.reveals.shop.ShopTest.addPack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CatalogueRulesTest extends RevealsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final RelevansDBDAO dao = new RelevansDBDAO(app);

    private void ownInStore(String sku) {
        // Set first so that the purchase below completes.
        Store.setPaid(true);
        IabHelper store = new IabHelper(app, "");
        store.launchPurchaseFlow(null, sku, 0, null);
        DataInventory.getInstance().setInventory(store.queryInventory());
    }

    @Test
    public void reloadingMarksPacksTheStoreOwnsAsBoughtWithoutDuplicating() {
        LoadData.getItems(app);
        assertEquals(0, dao.getPurchasedItemsDB().getCount());

        ownInStore("1005");
        // The second load over the same database keeps one pack row and 77 stickers while setting
        // the bought flag, so a reload updates rather than inserts.
        LoadData.getItems(app);

        assertEquals(1, dao.getItemsDB().getCount());
        List<Relevan> bought = RelevansUtils.getDataFromCursor(dao.getPurchasedItemsDB());
        assertEquals(1005, bought.get(0).getId());
        assertEquals(77, dao.getStickersById(bought.get(0).get_id()).getCount());
    }

    @Test
    public void everyPackQueryMapsToTheSamePackFields() {
        ownInStore("1005");
        LoadData.getItems(app);
        addPack(2000, "Zeta Pack");

        // Whether queried by id, by bought flag or by a lowercase name fragment, each query yields
        // only the Alo pack; Zeta is not bought and does not contain "alo".
        for (Cursor c : Arrays.asList(dao.getItemsDB(1005), dao.getPurchasedItemsDB(),
                dao.getItemsDBByName("alo"))) {
            List<Relevan> packs = RelevansUtils.getDataFromCursor(c);
            assertEquals(1, packs.size());
            Relevan p = packs.get(0);
            assertEquals(Arrays.asList(1005, "Alo Pack", "fer_alo_pack_001_sticker_001", 0.99, true),
                    Arrays.asList(p.getId(), p.getNombre(), p.getImagen(), p.getPrecio(), p.isComprado()));
        }
        // Names match by fragment: "Pack" finds both packs and "Beta" finds none.
        assertEquals(2, dao.getItemsDBByName("Pack").getCount());
        assertEquals(0, dao.getItemsDBByName("Beta").getCount());
    }

    @Test
    public void packStickersAreOnlyItsOwnAndMapToIdImageAndParent() {
        LoadData.getItems(app);
        addPack(2000, "Zeta Pack");
        List<Relevan> packs = RelevansUtils.getDataFromCursor(dao.getItemsDB());
        Sticker own = new Sticker();
        own.setImagen("zeta_0");
        own.setImagenContentType("image/png");
        // packs.get(1) is Zeta, and it gets only this sticker, so its list holds none of the
        // catalogue stickers.
        dao.insertSticker(own, packs.get(1).get_id());

        List<Sticker> alo = RelevansUtils.getStickersCursor(dao.getStickersById(packs.get(0).get_id()));
        List<Sticker> zeta = RelevansUtils.getStickersCursor(dao.getStickersById(packs.get(1).get_id()));

        assertEquals(77, alo.size());
        // A sticker's id is its position in the pack, while its image name keeps the catalogue's
        // own order, as position 18 shows.
        Sticker s = alo.get(18);
        assertEquals(Arrays.asList(18, "fer_alo_pack_001_sticker_083", packs.get(0).get_id()),
                Arrays.asList(s.getId(), s.getImagen(), s.getParentId()));
        assertEquals(1, zeta.size());
        assertEquals("zeta_0", zeta.get(0).getImagen());
    }

    @Test
    public void onlyTheFirstFourStickersAreFreemium() {
        List<Integer> free = new ArrayList<>();
        for (int i = 0; i < 77; i++) {
            // Positions 0 to 76 cover the pack's 77 stickers.
            if (FreemiumUtils.getValidFreemiumPosition(i, Utility.getArrayIdFreemium(1005))) {
                free.add(i);
            }
        }
        assertEquals(Arrays.asList(0, 1, 2, 3), free);
        // A null freemium array frees no position.
        assertFalse(FreemiumUtils.getValidFreemiumPosition(0, null));
    }
}
