/*
 * Configures a BaseStickerRecyclerAdapter with a fixed list of drawable ids and stickers, which
 * must line up by position; the context must be a SoftKeyboard.
 */
package com.app.reveals.keyboardprototype.adapters;

import android.content.Context;

import com.app.reveals.keyboardprototype.googleviews.SoftKeyboard;
import com.app.reveals.model.Sticker;

import java.util.ArrayList;
import java.util.List;

public class StaticStickerRecyclerAdapter extends BaseStickerRecyclerAdapter {

    public StaticStickerRecyclerAdapter(Context context, ArrayList<Integer> iconIds, List<Sticker> list, boolean gif, boolean isBuyed) {
        super((SoftKeyboard) context);
        //Create the adapter
        this.iconIds = iconIds;
        stickerList = list;
        isGif = gif;
        this.isBuyed = isBuyed;
    }

}
