/*
 * Fills the inherited grid-adapter fields from constructor arguments so a BaseStickersAdapter
 * shows one fixed sticker set; the context must be a SoftKeyboard, and the id, thumbnail and
 * sticker lists must line up by position.
 */
package com.app.reveals.keyboardprototype.adapters;

import android.content.Context;

import com.app.reveals.keyboardprototype.googleviews.SoftKeyboard;
import com.app.reveals.model.Sticker;

import java.util.ArrayList;
import java.util.List;

public class StaticStickerAdapter extends BaseStickersAdapter {

    public StaticStickerAdapter(Context context, ArrayList<Integer> iconIds, ArrayList<Integer> iconMiniIds, ArrayList<Integer> freemiumsIds, List<Sticker> list, boolean gif, boolean isBuyed) {
        super((SoftKeyboard) context);
        //Create the adapter
        this.iconIds = iconIds;
        this.iconMiniIds = iconMiniIds;
        stickerList = list;
        this.freemiumsIds = freemiumsIds;
        isGif = gif;
        this.isBuyed = isBuyed;
    }

}
