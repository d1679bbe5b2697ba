/*
 * Builds a RecyclerView that shows a sticker adapter in a grid. The constructor stores the context
 * and adapter, and each getView call creates a new RecyclerView with its own GridLayoutManager, so
 * several calls attach the same adapter to several views.
 */
package com.app.reveals.keyboardprototype.ui.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.app.reveals.keyboardprototype.adapters.StaticStickerRecyclerAdapter;

public class KeyboardSinglePageRecyclerView {

    private Context context = null;
    private StaticStickerRecyclerAdapter adapter;

    public KeyboardSinglePageRecyclerView(Context context, StaticStickerRecyclerAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public RecyclerView getView(int numColumn){

        RecyclerView stickerRecycler = new RecyclerView(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context,numColumn);
        stickerRecycler.setLayoutManager(layoutManager);
        // Tells RecyclerView that its size does not depend on the adapter's contents, so item
        // changes need not trigger a full relayout.
        stickerRecycler.setHasFixedSize(true);
        stickerRecycler.setAdapter(adapter);

        return stickerRecycler;
    }
}
