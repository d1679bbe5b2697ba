package com.app.reveals.ui.config.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.reveals.R;
import com.app.reveals.model.Relevan;
import com.app.reveals.utils.DrawableUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

/**
 * Ids come from each item's index at construction, not from its current position, so they stay
 * with the item after rows are reordered.
 */
public class ConfigAdapter extends ArrayAdapter<Relevan> {
    HashMap<Relevan, Integer> mIdMap = new HashMap<Relevan, Integer>();

    /**
     * Maps each item to its starting index. Items that are equal under equals/hashCode share one
     * key and keep the last index, which leaves the map smaller than the list.
     */
    public ConfigAdapter(Context context, int textViewResourceId, List<Relevan> objects) {
        super(context, textViewResourceId, objects);
        for (int i = 0; i < objects.size(); ++i) {
            mIdMap.put(objects.get(i), i);
        }
    }

    final int INVALID_ID = -1;

    @Override
    public long getItemId(int position) {
        // The bounds come from the map size, not getCount(). Positions outside 0..size-1 get
        // INVALID_ID (-1).
        if (position < 0 || position >= mIdMap.size()) {
            return INVALID_ID;
        }
        Relevan item = getItem(position);
        // The id is looked up by item, so an item moved from position 3 to 0 still returns 3.
        return mIdMap.get(item);
    }


    @Override
    public boolean hasStableIds() {
        // True holds only because getItemId keys on the item rather than on the position.
        return true;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        /**Obtenemos el objeto El Reveals*/
        Relevan relevan = getItem(position);
        /**Obtenemos el holder a la vista*/
        ConfigHolder configHolder;
        /**VErificamos si exite una vista previamente instanciada*/
        if (convertView == null) {
            /**De no existir la vista previa, creamos una nueva instancia a partir del layout*/
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.lay_config_row, null);
            /**Creamos el holder, y lo recuperamos con las vistas pertinentes*/
            configHolder = new ConfigHolder(convertView);
            /**Seteamos el holder*/
            convertView.setTag(configHolder);
        } else {
            // A recycled row already carries the holder stored in its tag when it was inflated.
            configHolder = (ConfigHolder) convertView.getTag();
        }

        // "%s" turns a null name into the text "null" instead of throwing.
        configHolder.tvTitle.setText(String.format("%s", relevan.getNombre()));
        /**Obtenemos el recurso para la imagen*/
        int res = DrawableUtils.getDrawableByName(configHolder.ivRemove.getContext(), relevan.getImagen());
        /**Implementamos Glide para cargar la imagen con medidas fijas de 90x90*/
        Glide.with(configHolder.ivRemove.getContext()).load(res).override(90, 90).into(configHolder.ivRemove);
        return convertView;
    }

    private static class ConfigHolder {
        private TextView tvTitle;
        private ImageView ivRemove;

        private ConfigHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            ivRemove = (ImageView) view.findViewById(R.id.ivRemove);
        }
    }

}
