package com.app.reveals.ui.favourites.adapters;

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

/**
 * Binds favourites straight from a Cursor. Each bind moves the shared cursor to its row before
 * reading.
 */
public class FavouritesGridAdapter extends RecyclerView.Adapter<FavouritesGridAdapter.ViewHolder> implements UpdateAdapter {

    private Cursor cursor;
    private RelevansDBDAO dbdao;

    public FavouritesGridAdapter(Cursor cursor, RelevansDBDAO dbdao) {
        this.cursor = cursor;
        this.dbdao = dbdao;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Instanciamos la vista principal a partir del layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_sales_detail_grid_item_buyed, null);
        //De la vista generada, le pasamos el holder respectivo
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The columns below are read from whatever row this call leaves the cursor on.
        cursor.moveToPosition(position);

        try {
            /**Seteamos el objeto sticker para pasarlo al holder*/
            Sticker sticker = new Sticker();
            // getColumnIndex returns -1 for a missing column name, and the read then throws
            // IllegalStateException, which the catch below logs.
            sticker.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
            sticker.setId(cursor.getInt(cursor.getColumnIndex("STICKER_ID_COLUMN")));
            sticker.setNombre(cursor.getString(cursor.getColumnIndex("NAME_COLUMN")));
            sticker.setImagen(cursor.getString(cursor.getColumnIndex("IMAGE_COLUMN")));
            sticker.setImagenContentType(cursor.getString(cursor.getColumnIndex("IMAGE_CONTENT_TYPE_COLUMN")));
            sticker.setEntorno(cursor.getString(cursor.getColumnIndex("ENTORNO_COLUMN")));
            sticker.setSecurityDomain(cursor.getString(cursor.getColumnIndex("SECURITY_DOMAIN_COLUMN")));
            sticker.setDeleted(cursor.getString(cursor.getColumnIndex("DELETED_COLUMN")));
            sticker.setParentId(cursor.getInt(cursor.getColumnIndex("T1_id")));

            /**Obtenemos el id del recurso a partir del nombre de la imagen*/
            int res = DrawableUtils.getDrawableByName(holder.ivPhoto.getContext(), sticker.getImagen());
            /**Implementamos Glide para poder colocar en la imagen un placeholder mientras se recupera la imagen
             * con medidas fijas de 120x120 y agregando la opcion de crossFade*/
            Glide.with(holder.ivPhoto.getContext()).load(res)
                    .placeholder(R.drawable.dw_progress_small_material)
                    .crossFade()
                    .override(120, 120).into(holder.ivPhoto);

            /**Cargamos el objeto sticker al holder para su uso al hacer click*/
            holder.sticker = sticker;
        } catch (IllegalStateException e){
            // On failure the row keeps the image and sticker from its last successful bind.
            Log.e("DAO", e.toString());
        }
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

    /**
     * These overloads do nothing here. Only update() without arguments reloads the data.
     */
    @Override
    public void update(Relevan relevan) {

    }

    @Override
    public void update(Sticker sticker) {

    }

    @Override
    public void update() {
        // Replaces the cursor with a fresh favourites query. A full notify is used because any row
        // may have been added or removed. The replaced cursor is closed.
        cursor.close();
        cursor = dbdao.getFavs();
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public SquareImageView ivPhoto;
        public Sticker sticker;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (SquareImageView) itemView.findViewById(R.id.ivPhoto);
            // Attached once per holder. The click reads `sticker` when it happens, so it follows
            // whichever row was last bound.
            ivPhoto.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The adapter is passed as the UpdateAdapter, whose no-argument update() requeries the
            // favourites.
            DialogUtils.getImageBig(v.getContext(), sticker, true, FavouritesGridAdapter.this);
        }
    }
}
