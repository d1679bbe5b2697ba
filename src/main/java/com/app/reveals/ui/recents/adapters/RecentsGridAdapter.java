/*
 * Shows recently used stickers as a grid backed by a database cursor. The fragment passes in a
 * cursor from getRecents and the DAO. onBindViewHolder reads the row at each position into a
 * Sticker and loads its drawable with Glide. Tapping a cell opens a large-image dialog that
 * receives this adapter as its UpdateAdapter. The cursor is the shared state: getItemCount reads
 * its size, update() swaps it for a fresh query, and detaching closes it, so it must stay open
 * while the grid binds.
 */
package com.app.reveals.ui.recents.adapters;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.reveals.R;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.interfaces.UpdateAdapter;
import com.app.reveals.model.Relevan;
import com.app.reveals.model.Sticker;
import com.app.reveals.ui.views.SquareImageView;
import com.app.reveals.utils.DialogUtils;
import com.app.reveals.utils.DrawableUtils;
import com.bumptech.glide.Glide;

public class RecentsGridAdapter extends RecyclerView.Adapter<RecentsGridAdapter.ViewHolder> implements UpdateAdapter {

    private Cursor cursor;
    private RelevansDBDAO dbdao;

    public RecentsGridAdapter(Cursor cursor, RelevansDBDAO dbdao) {
        this.cursor = cursor;
        this.dbdao = dbdao;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_sales_detail_grid_item_buyed, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // moveToPosition must run before the getters, because every column read below comes from
        // the current row; adapter position i is cursor row i.
        cursor.moveToPosition(i);
        try {
            Sticker sticker = new Sticker();
            sticker.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
            sticker.setId(cursor.getInt(cursor.getColumnIndex("STICKER_ID_COLUMN")));
            sticker.setNombre(cursor.getString(cursor.getColumnIndex("NAME_COLUMN")));
            sticker.setImagen(cursor.getString(cursor.getColumnIndex("IMAGE_COLUMN")));
            sticker.setImagenContentType(cursor.getString(cursor.getColumnIndex("IMAGE_CONTENT_TYPE_COLUMN")));
            sticker.setEntorno(cursor.getString(cursor.getColumnIndex("ENTORNO_COLUMN")));
            sticker.setSecurityDomain(cursor.getString(cursor.getColumnIndex("SECURITY_DOMAIN_COLUMN")));
            sticker.setDeleted(cursor.getString(cursor.getColumnIndex("DELETED_COLUMN")));
            sticker.setParentId(cursor.getInt(cursor.getColumnIndex("T1_id")));

            // The row's image name is resolved to a drawable resource id, which Glide scales to 90
            // by 90 pixels for the cell.
            int res = DrawableUtils.getDrawableByName(holder.ivPhoto.getContext(), sticker.getImagen());
            Glide.with(holder.ivPhoto.getContext()).load(res).override(90, 90).into(holder.ivPhoto);
            // The holder keeps the bound Sticker so a later click opens the dialog for this row,
            // whatever position the shared cursor has moved to since.
            holder.sticker = sticker;

        } catch (IllegalStateException e) {
            Log.e("DAO", e.toString());
        }
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return cursor.getCount();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The grid lets go of this adapter when its screen goes away or takes a new adapter.
        cursor.close();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public SquareImageView ivPhoto;
        public Sticker sticker;

        public ViewHolder(View v) {
            super(v);
            ivPhoto = (SquareImageView) v.findViewById(R.id.ivPhoto);
            ivPhoto.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passing the adapter itself gives the dialog an UpdateAdapter to call; its update()
            // requeries recents and redraws the grid.
            DialogUtils.getImageBig(v.getContext(), sticker, true, RecentsGridAdapter.this);
        }
    }

    @Override
    public void update(Relevan relevan) {
        // No hace falta
    }

    @Override
    public void update() {
        // Getting a new cursor changes both getItemCount and what each position binds to, and
        // notifyDataSetChanged rebinds every cell. The replaced cursor is closed.
        cursor.close();
        cursor = dbdao.getRecents();
        notifyDataSetChanged();
    }

    @Override
    public void update(Sticker sticker) {

    }
}
