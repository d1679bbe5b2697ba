/*
 * Builds a RecyclerView grid over a cursor of Relevan rows, led by two fixed shortcut cells for
 * favourites and recents, or a single empty-space cell when the cursor has no rows. The
 * constructor fixes the list of view types once, and getItemViewType, getItemCount and
 * onCreateViewHolder all read from that list. onBindViewHolder maps a grid position back to a
 * cursor row with getRealPosition and builds a Relevan from that row. Taps on item cells hand the
 * cursor row index to the OnMyItemClickListener, and the shortcut cells open their screens through
 * MenuManager. The adapter holds the cursor until the grid detaches it, and then closes it.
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
import com.app.reveals.model.Relevan;
import com.app.reveals.ui.views.SquareImageView;
import com.app.reveals.utils.DrawableUtils;
import com.app.reveals.utils.MenuManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/********************************************************
 ************* MyRelevansGridAdapter ****************************
 ********************************************************
 Clase MyRelevansGridAdapter
 ***************
 - Explicación: Adapter de la rejilla de Reveals del usuario.
 ***************
 - Tareas:
 o Mostrar los accesos a favoritos y recientes seguidos de cada uno de los Relevans,
 o un espacio vacío si no hay ninguno.
 ***************
 - Otros: El ViewHolder permite guardar información del contenido. Se carga una vez y no cada vez que se necesite.
 */

public class MyRelevansGridAdapter extends RecyclerView.Adapter<MyRelevansGridAdapter.ViewHolder> {

    /**
     * View type codes kept in types; onCreateViewHolder gives the three image types the same item
     * layout and any other type the empty-space layout.
     */
    private static final int MY_ITEMS_TYPE = 0;
    private static final int EMPTY_SPACE_TYPE = 1;
    private static final int FAVS_TYPE = 2;
    private static final int RECENT_TYPE = 3;
    /**
     * Receives the cursor row index of a tapped item cell.
     */
    private OnMyItemClickListener onMyItemClickListener;

    /**
     * One entry per grid cell, in display order; it is built only in the constructor, so the cell
     * count stays at what the cursor held at that moment.
     */
    private List<Integer> types;

    private Cursor cursor;

    /**
     * Example: a cursor with 3 rows gives types [FAVS, RECENT, MY, MY, MY] and 5 cells, while an
     * empty cursor gives [EMPTY_SPACE] and 1 cell. The cursor must be open here because its count
     * is read.
     */
    public MyRelevansGridAdapter(Cursor cursor, OnMyItemClickListener onMyItemClickListener) {
        this.cursor = cursor;
        this.onMyItemClickListener = onMyItemClickListener;
        types = new ArrayList<>();
        if (this.cursor.getCount() == 0) {
            types.add(EMPTY_SPACE_TYPE);
        } else {
            types.add(FAVS_TYPE);
            types.add(RECENT_TYPE);
            for (int i = 0; i < cursor.getCount(); i++) {
                types.add(MY_ITEMS_TYPE);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        ViewHolder viewHolder;
        switch (viewType) {
            case MY_ITEMS_TYPE:
            case FAVS_TYPE:
            case RECENT_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_my_reveals_item, parent, false);
                viewHolder = new ViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_my_relevans_empty_space, parent, false);
                viewHolder = new ViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        // Only item cells read the cursor; the empty-space cell gets no binding and is shown as
        // inflated.
        int viewType = getItemViewType(pos);
        if (viewType == MY_ITEMS_TYPE) {
            try {
                // realPosition is final because the click listener below captures it.
                final int realPosition = getRealPosition(pos);
                // All binds share the one cursor, so it is repositioned on every call before any
                // column is read.
                cursor.moveToPosition(realPosition);

                // Each column is looked up by name on every bind, and the Relevan built here is
                // kept on the holder.
                Relevan relevan = new Relevan();
                relevan.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                relevan.setId(cursor.getInt(cursor.getColumnIndex("ITEM_ID_COLUMN")));
                relevan.setNombre(cursor.getString(cursor.getColumnIndex("NAME_COLUMN")));
                relevan.setImagen(cursor.getString(cursor.getColumnIndex("IMAGE_COLUMN")));
                relevan.setImagen_keyboard(cursor.getString(cursor.getColumnIndex("IMAGE_KEYBOARD_COLUMN")));
                relevan.setImagenContentType(cursor.getString(cursor.getColumnIndex("IMAGE_CONTENT_TYPE_COLUMN")));
                relevan.setEntorno(cursor.getString(cursor.getColumnIndex("ENTORNO_COLUMN")));
                relevan.setSecurityDomain(cursor.getString(cursor.getColumnIndex("SECURITY_DOMAIN_COLUMN")));
                relevan.setDeleted(cursor.getString(cursor.getColumnIndex("DELETED_COLUMN")));
                relevan.setPrecio(cursor.getDouble(cursor.getColumnIndex("PRECIO_COLUMN")));
                relevan.setCreacion(cursor.getString(cursor.getColumnIndex("CREACION_COLUMN")));
                relevan.setPadreId(cursor.getString(cursor.getColumnIndex("PADRE_ID_COLUMN")));
                relevan.setPadreNombre(cursor.getString(cursor.getColumnIndex("PADRE_NOMBRE_COLUMN")));
                relevan.setCategoriaId(cursor.getInt(cursor.getColumnIndex("CATEGORIA_ID_COLUMN")));
                relevan.setCategoriaNombre(cursor.getString(cursor.getColumnIndex("CATEGORIA_NOMBRE_COLUMN")));
                relevan.setEmpresaId(cursor.getInt(cursor.getColumnIndex("EMPRESA_ID_COLUMN")));
                relevan.setEmpresaNombre(cursor.getString(cursor.getColumnIndex("EMPRESA_NOMBRE_COLUMN")));

                final Context context = holder.rImage.getContext();
                // The image column value is passed to DrawableUtils.getDrawableByName to get a
                // resource id, which Glide loads at 90 by 90 pixels.
                int res = DrawableUtils.getDrawableByName(context, relevan.getImagen());
                Glide.with(context).load(res).override(90,90).into(holder.rImage);
                holder.relevan = relevan;
                // A fresh listener is set on each bind because holders are reused for other rows;
                // without it a recycled cell would still report its previous row.
                holder.rImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onMyItemClickListener.onClick(realPosition);
                    }
                });
            } catch (IllegalStateException e) {
                // A column read that throws IllegalStateException is logged under the "DAO" tag,
                // and the rest of the binding is skipped, so the cell keeps what it showed before.
                Log.e("DAO", e.toString());
            }

        } else if( viewType == FAVS_TYPE){
            Glide.with(holder.rImage.getContext()).load(R.mipmap.ic_my_relevans_fav).override(90,90).into(holder.rImage);
            // The shortcut cells share the listeners declared below instead of a new one per bind,
            // since their action does not depend on any row.
            holder.rImage.setOnClickListener(favListener);
        }else if( viewType == RECENT_TYPE){
            Glide.with(holder.rImage.getContext()).load(R.mipmap.ic_my_relevans_recent).override(90,90).into(holder.rImage);
            holder.rImage.setOnClickListener(recentListener);
        }
    }

    @Override
    public int getItemCount() {
        // Counts cells from types, which includes the two shortcut cells, not from the cursor
        // alone.
        return types.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // After this the cursor is closed, so binding this adapter again would read a closed
        // cursor.
        super.onDetachedFromRecyclerView(recyclerView);
        // The grid lets go of this adapter when its screen goes away or takes a new adapter.
        cursor.close();
    }

    /**
     * Opens the favourites screen using the tapped view's context.
     */
    private View.OnClickListener favListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MenuManager.goFavs(view.getContext());
        }
    };

    /**
     * Opens the recents screen using the tapped view's context.
     */
    private View.OnClickListener recentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MenuManager.goRecent(view.getContext());
        }
    };

    /**
     * Holds the square image of a cell; relevan is set only for item cells, and binding never
     * touches the holder of the empty-space cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public SquareImageView rImage;
        public Relevan relevan;

        public ViewHolder(View v) {
            super(v);
            rImage = (SquareImageView) v.findViewById(R.id.rImage);
        }
    }


    /********************************************************************************
     ****** OnMyItemClickListener ***************************************************
     ********************************************************************************
     - Explicación: Recibe la posición en el cursor del Reveal pulsado.
     */
    public interface OnMyItemClickListener {
        /**
         * pos is a cursor row index, already shifted past the two shortcut cells.
         */
        void onClick(int pos);
    }

    /********************************************************************************
     ****** getRealPosition *********************************************************
     ********************************************************************************
     - Explicación: Convierte la posición de la rejilla en la posición del cursor,
     descontando los dos elementos de favoritos y recientes.
     */
    private int getRealPosition(int pos) {
        // Shifts past the favourites and recents cells: grid position 2 maps to row 0 and position
        // 4 to row 2. The clamp to 0 only affects positions 0 and 1, which hold the shortcut cells
        // and never reach this method through binding.
        int realPosition = pos - 2;
        return (realPosition >= 0) ? realPosition : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // This type drives the layout choice in onCreateViewHolder and the branch taken in
        // onBindViewHolder.
        return types.get(position);
    }
}
