/*
 * Fills a grid with one cell per row of a sticker cursor, reading each row into a Sticker when its
 * cell is bound and loading the image by resource id. Tapping a cell opens the large image dialog
 * from DialogUtils, passing this adapter as the UpdateAdapter whose update() makes the grid rebind
 * its cells. The cursor is held from construction until the grid detaches the adapter, which
 * closes it.
 */
package com.app.reveals.ui.myreveals.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.reveals.R;
import com.app.reveals.interfaces.UpdateAdapter;
import com.app.reveals.model.Relevan;
import com.app.reveals.model.Sticker;
import com.app.reveals.ui.views.SquareImageView;
import com.app.reveals.utils.DialogUtils;
import com.app.reveals.utils.DrawableUtils;
import com.bumptech.glide.Glide;

/********************************************************
 ************* MyRelevansRecyclerGridAdapter **********************
 ********************************************************
 Clase MyRelevansRecyclerGridAdapter
 ***************
 - Explicación: Adapter de la rejilla de Stickers; al pulsar uno se muestra en grande.
 */

public class MyRelevansRecyclerGridAdapter extends RecyclerView.Adapter<MyRelevansRecyclerGridAdapter.ViewHolder> implements UpdateAdapter {

    /**
     * The cursor is supplied by the caller and is closed when the grid lets go of this adapter.
     */
    private Cursor cursor;

    /**
     * The cursor must stay open while the grid shows this adapter, since the count and every bind
     * read it directly.
     */
    public MyRelevansRecyclerGridAdapter(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_sales_detail_grid_item_buyed, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Repositioned on every bind because all cells share the one cursor; grid position equals
        // cursor row, as no extra cells are added.
        cursor.moveToPosition(position);
        try {
            // The Sticker is final so the click listener below can pass this row's object to the
            // dialog.
            final Sticker sticker = new Sticker();
            sticker.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
            sticker.setId(cursor.getInt(cursor.getColumnIndex("STICKER_ID_COLUMN")));
            sticker.setNombre(cursor.getString(cursor.getColumnIndex("NAME_COLUMN")));
            sticker.setImagen(cursor.getString(cursor.getColumnIndex("IMAGE_COLUMN")));
            sticker.setImagenContentType(cursor.getString(cursor.getColumnIndex("IMAGE_CONTENT_TYPE_COLUMN")));
            sticker.setEntorno(cursor.getString(cursor.getColumnIndex("ENTORNO_COLUMN")));
            sticker.setSecurityDomain(cursor.getString(cursor.getColumnIndex("SECURITY_DOMAIN_COLUMN")));
            sticker.setDeleted(cursor.getString(cursor.getColumnIndex("DELETED_COLUMN")));
            sticker.setParentId(cursor.getInt(cursor.getColumnIndex("T1_id")));

            final Context context = holder.ivPhoto.getContext();
            int res = DrawableUtils.getDrawableByName(context, sticker.getImagen());
            // The image name is turned into a resource id by DrawableUtils.getDrawableByName, and
            // Glide loads it at 90 by 90 pixels.
            Glide.with(context).load(res).override(90, 90).into(holder.ivPhoto);
            holder.sticker = sticker;
            // Replaced on each bind because holders are reused across rows.
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.getImageBig(view.getContext(), sticker, true, MyRelevansRecyclerGridAdapter.this);
                }
            });

        } catch (IllegalStateException e) {
            // A column read that throws IllegalStateException is logged under the "DAO" tag and
            // the cell is left as it was.
            Log.e("DAO", e.toString());
        }
    }

    @Override
    public int getItemCount() {
        // The cell count is the cursor's row count, with nothing added.
        return cursor.getCount();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The grid lets go of this adapter when its screen goes away or takes a new adapter.
        cursor.close();
    }

    @Override
    public void update() {
        // Makes the grid rebind its cells from the cursor.
        notifyDataSetChanged();
    }

    /**
     * The Relevan and Sticker overloads do nothing, so only the plain update() refreshes this
     * grid.
     */
    @Override
    public void update(Relevan relevan) {

    }
    @Override
    public void update(Sticker sticker) {

    }

    /**
     * Holds a cell's image view and the Sticker last bound to it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SquareImageView ivPhoto;
        public Sticker sticker;

        public ViewHolder(View v) {
            super(v);
            ivPhoto = (SquareImageView) v.findViewById(R.id.ivPhoto);
        }
    }
}
