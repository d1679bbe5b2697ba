/*
 * Maps rows of the items table to list rows. Each bind rebuilds a Relevan from the cursor columns,
 * loads its drawable by name, shows its name and sticker count, and hands the item to its purchase
 * button. Filtering runs through runQueryOnBackgroundThread, which uses a FilterQueryProvider when
 * one is set and otherwise a name query on the DAO. convertToString turns a row into its
 * NAME_COLUMN text.
 */
package com.app.reveals.ui.home.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FilterQueryProvider;
import android.widget.Filterable;
import android.widget.TextView;

import com.app.reveals.R;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.model.Relevan;
import com.app.reveals.ui.views.RelevansPurchaseButtonView;
import com.app.reveals.ui.views.SquareImageView;
import com.app.reveals.utils.DrawableUtils;
import com.bumptech.glide.Glide;

public class RevealCursorAdapter extends CursorAdapter implements Filterable {

    private AppCompatActivity activity;
    /**
     * The DAO is built once per adapter and used for the per-row sticker counts and for name
     * filtering.
     */
    private RelevansDBDAO dbdao;

    public RevealCursorAdapter(AppCompatActivity activity, Cursor c) {
        super(activity, c);
        this.activity = activity;
        dbdao = new RelevansDBDAO(activity);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflates with the parent but without attaching, so the row keeps the layout parameters
        // from its XML while the list adds it itself.
        return LayoutInflater.from(context)
                .inflate(R.layout.lay_home_reveals_row, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // The Relevan is rebuilt on every bind from the cursor's current row; column names must
        // match the items table exactly.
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
        // Any positive value counts as bought: 0 gives false, and 1 or 2 give true.
        relevan.setComprado(cursor.getInt(cursor.getColumnIndex("COMPRADO_COLUMN")) > 0 ? true : false);

        SquareImageView ivReveal = (SquareImageView) view.findViewById(R.id.ivReveal);
        // The image column holds a drawable resource name, which is resolved to an id. Glide then
        // decodes it at 100 by 100 pixels.
        final int res = DrawableUtils.getDrawableByName(view.getContext(), relevan.getImagen());
        Glide.with(view.getContext()).load(res).override(100, 100)
                .into(ivReveal);

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(relevan.getNombre());
        // A separate sticker query runs for each bound row and is closed right after counting. For
        // example, 12 rows give "12 Stickers".
        Cursor aux = dbdao.getStickersById(relevan.get_id());
        if ( aux != null )
        {
            TextView tvSubTitle = (TextView) view.findViewById(R.id.tvSubTitle);
            tvSubTitle.setText(String.format("%d Stickers", aux.getCount()));
            aux.close();
        }

        RelevansPurchaseButtonView rpButton = (RelevansPurchaseButtonView) view.findViewById(R.id.rpButton);
        rpButton.configItem(this.activity, relevan);

        // The rebuilt item is stored on the row so that click handlers can read it without the
        // cursor.
        view.setTag(relevan);
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("NAME_COLUMN"));
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // The Filter calls this on a worker thread and swaps the adapter to the returned cursor.
        FilterQueryProvider filter = getFilterQueryProvider();
        if (filter != null) {
            return filter.runQuery(constraint);
        }

        // Without a provider, the constraint text is passed to the DAO's name query.
        return dbdao.getItemsDBByName(constraint.toString());
    }
}
