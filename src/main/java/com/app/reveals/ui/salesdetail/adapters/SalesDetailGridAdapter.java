/*
 * Turns the rows of a database cursor into a grid of sticker tiles. Each bind moves the cursor to
 * the tile's position, builds a Sticker from named columns, and loads its drawable at 90x90 with
 * Glide. The tile is dimmed unless the set is bought or FreemiumUtils accepts the position, and
 * the click listener is chosen per position. The adapter keeps the cursor for its whole life: the
 * item count reads it, and it is closed once the RecyclerView detaches the adapter, while Glide
 * requests are cleared as each tile leaves the window.
 */
package com.app.reveals.ui.salesdetail.adapters;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.reveals.R;
import com.app.reveals.model.Sticker;
import com.app.reveals.ui.views.SquareImageView;
import com.app.reveals.utils.DrawableUtils;
import com.app.reveals.utils.FreemiumUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SalesDetailGridAdapter extends RecyclerView.Adapter<SalesDetailGridAdapter.ViewHolder> {

    private View.OnClickListener buyedclickListener;
    private View.OnClickListener freemiumClickListener;
    private Cursor cursor;
    /**
     * One flag shared by every row; when true, every tile is drawn at full opacity whatever its
     * position.
     */
    private boolean buyed;
    /**
     * Passed with each row position to FreemiumUtils.getValidFreemiumPosition, which decides from
     * it whether that tile is freemium.
     */
    private ArrayList<Integer> freemiumList;

    public SalesDetailGridAdapter(Cursor cursor, boolean buyed, View.OnClickListener buyedclickListener,
                                  View.OnClickListener freemiumClickListener, ArrayList<Integer> freemiumList) {
        this.cursor = cursor;
        this.buyed = buyed;

        this.freemiumClickListener = freemiumClickListener;
        this.buyedclickListener = buyedclickListener;
        this.freemiumList = freemiumList;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SquareImageView ivPhoto;
        public FrameLayout fRoot;
        public Sticker sticker;
        public boolean buyed;

        public ViewHolder(View view) {
            super(view);
            ivPhoto = (SquareImageView) view.findViewById(R.id.ivPhoto);
            // The item layout's root view is the FrameLayout itself, so this cast and the one in
            // onCreateViewHolder both depend on that root type.
            fRoot = (FrameLayout) view;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout view = (FrameLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lay_sales_detail_grid_item_buyed, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The row for this tile is read from the shared cursor, so every bind repositions it
        // first.
        cursor.moveToPosition(position);

        try {
            Sticker sticker = new Sticker();
            // Every column is looked up by name on each bind, so a renamed or missing column fails
            // here and ends in the catch below.
            sticker.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
            sticker.setId(cursor.getInt(cursor.getColumnIndex("STICKER_ID_COLUMN")));
            sticker.setNombre(cursor.getString(cursor.getColumnIndex("NAME_COLUMN")));
            sticker.setImagen(cursor.getString(cursor.getColumnIndex("IMAGE_COLUMN")));
            sticker.setImagenContentType(cursor.getString(cursor.getColumnIndex("IMAGE_CONTENT_TYPE_COLUMN")));
            sticker.setEntorno(cursor.getString(cursor.getColumnIndex("ENTORNO_COLUMN")));
            sticker.setSecurityDomain(cursor.getString(cursor.getColumnIndex("SECURITY_DOMAIN_COLUMN")));
            sticker.setDeleted(cursor.getString(cursor.getColumnIndex("DELETED_COLUMN")));
            sticker.setParentId(cursor.getInt(cursor.getColumnIndex("T1_id")));

            int code = DrawableUtils.getDrawableByName(holder.ivPhoto.getContext(), sticker.getImagen());

            Glide.with(holder.ivPhoto.getContext())
                    .load(code)
                    .override(90, 90)
                    .into(holder.ivPhoto);

            // Worked case: buyed false and a freemium position gives alpha 1, while buyed false
            // and a non-freemium position gives 0.5.
            holder.ivPhoto.setAlpha(buyed || FreemiumUtils
                    .getValidFreemiumPosition(position, freemiumList) ? 1 : 0.5f);

            holder.sticker = sticker;
            holder.buyed = buyed;

            // Freemium is tested first, so a freemium tile gets freemiumClickListener even when
            // buyed is true; every other tile gets buyedclickListener.
            holder.fRoot.setOnClickListener(FreemiumUtils.getValidFreemiumPosition(position, freemiumList)
                    ? freemiumClickListener : buyedclickListener);


            // The listeners read the Sticker back from this tag.
            holder.fRoot.setTag(sticker);
        } catch (Exception e) {
            Log.e("DAO", e.toString());
        }
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any pending load for this view and releases the image it holds.
        Glide.clear(holder.ivPhoto);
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


}
