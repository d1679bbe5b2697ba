/*
 * Copies the bundled pack catalogue into the local database on the calling thread. For each
 * Relevan from API.getItems it sets comprado from the purchase inventory and inserts or updates
 * the pack row. It then upserts one Sticker per drawable id from Utility.getArrayId, keyed by that
 * row's _id. The steps match NetworkService.onHandleIntent, with added logging.
 */
package com.app.reveals.network;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.app.reveals.billing.Purchase;
import com.app.reveals.data.DataInventory;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.keyboardprototype.utils.Utility;
import com.app.reveals.model.Relevan;
import com.app.reveals.model.Sticker;
import com.app.reveals.utils.DrawableUtils;
import com.app.reveals.utils.L;

import java.util.ArrayList;
import java.util.List;

public class LoadData {

    /**
     * Returns true even when API.getItems returns null and nothing is written.
     */
    public static boolean getItems(Context context) {
        RelevansDBDAO dao = new RelevansDBDAO(context);
        List<Relevan> mItems = API.getItems(context);
        if (mItems != null) {
            int position = 0;
            for (Relevan relevan : mItems) {
                Purchase purchase = null;

                // With no loaded inventory, every pack is stored as not bought.
                if (DataInventory.getInstance().getInventory() != null) {
                    purchase = DataInventory.getInstance().getInventory().getPurchase(relevan.getId() + "");
                    L.d("SIZE " + DataInventory.getInstance().getInventory());
                }


                relevan.setComprado(purchase != null);
                // position is the array index, so three packs get 0, 1 and 2. It counts up for
                // every pack, including any whose row is not found afterwards.
                long id = dao.insertItem(relevan, position);
                // The lookup must come after insertItem so that a newly inserted row is found.
                // Only the first row of the cursor is used.
                Cursor cRelevan = dao.getItemsDB(relevan.getId());
                Log.d("dao", relevan.getImagen_keyboard());
                if (cRelevan.getCount() > 0) {
                    cRelevan.moveToFirst();
                    // A -1 from insertItem is treated as an existing row, so the fresh catalogue
                    // values go through updateItem instead.
                    if (id == -1) {
                        dao.updateItem(relevan);
                    }
                    int idItem = cRelevan.getInt(cRelevan.getColumnIndex("_id"));

                    ArrayList<Integer> arrayId = Utility.getArrayId(relevan.getId());

                    for (int i = 0; i < arrayId.size(); i++) {
                        Sticker sticker = new Sticker();
                        sticker.setId(i);
                        sticker.setDeleted("");
                        sticker.setEntorno("");
                        sticker.setImagenContentType("");
                        sticker.setSecurityDomain("");
                        sticker.setImagen(DrawableUtils.getResourceName(context, arrayId.get(i)));
                        sticker.setNombre(i + "");
                        sticker.setParentId(relevan.getId());
                        sticker.setPosition(i);

                        // Updating first and inserting only when no row matched (0) lets a
                        // repeated load refresh stickers instead of adding duplicates.
                        long idSticker = dao.updateSticker(sticker, idItem);
                        L.d("ID_STICKER UPDATE: " + idSticker);
                        if (idSticker == 0) {
                            idSticker = dao.insertSticker(sticker, idItem);
                            L.d(idSticker + "");
                        }
                    }

                }
                cRelevan.close();
                position++;
            }
        }
        return true;
    }

}
