/*
 * Builds the list of sticker packs from a JSON array bundled as a raw resource; getItems itself
 * does no network access. It also reports whether the device has a connected network. getItems
 * reads the file through FileUtils and turns each array element into a Relevan. LoadData and
 * NetworkService call it before writing to the database. It fills only the catalogue fields,
 * leaving stickers, _id, position and comprado at their defaults.
 */
package com.app.reveals.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.reveals.R;
import com.app.reveals.model.Relevan;
import com.app.reveals.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class API {
    private static final int TIMEOUT_NETWORK_CONNECT = 30000;

    /**
     * Returns true only when an active network exists and is connected. getActiveNetworkInfo gives
     * null when there is no network, which yields false.
     */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null
                && activeNetwork.isConnected();
    }

    /**
     * Parsing is all or nothing. A missing key, a value of the wrong type or malformed JSON
     * throws, is caught below, and makes the whole call return null rather than a partial list. An
     * empty array gives an empty list.
     */
    public static List<Relevan> getItems(Context context) {
        List<Relevan> mItems = null;
        try {
            String response = FileUtils.getRawFile(context, R.raw.config);

            // A null file result also returns null, just like a parse failure.
            if (response == null)
                return null;

            mItems = new ArrayList<Relevan>();
            JSONArray ja = new JSONArray(response);
            // Items keep the array order, and the loaders later use that order as each pack's
            // position.
            for (int i = 0; i < ja.length(); i++) {
                Relevan mItem = new Relevan();
                JSONObject jo = ja.getJSONObject(i);

                int id = jo.getInt("id");
                String nombre = jo.getString("nombre");
                String imagen = jo.getString("imagen");
                String imagen_keyboard = jo.getString("imagen_keyboard");
                String imagenContentType = jo.getString("imagenContentType");
                String entorno = jo.getString("entorno");
                String securityDomain = jo.getString("securityDomain");
                String deleted = jo.getString("deleted");
                double precio = jo.getDouble("precio");
                String creacion = jo.getString("creacion");
                String padreId = jo.getString("padreId");
                String padreNombre = jo.getString("padreNombre");
                int categoriaId = jo.getInt("categoriaId");
                String categoriaNombre = jo.getString("categoriaNombre");
                int empresaId = jo.getInt("empresaId");
                String empresaNombre = jo.getString("empresaNombre");

                mItem.setId(id);
                mItem.setNombre(nombre);
                mItem.setImagen(imagen);
                mItem.setImagen_keyboard(imagen_keyboard);
                mItem.setImagenContentType(imagenContentType);
                mItem.setEntorno(entorno);
                mItem.setSecurityDomain(securityDomain);
                mItem.setDeleted(deleted);
                mItem.setPrecio(precio);
                mItem.setCreacion(creacion);
                mItem.setPadreId(padreId);
                mItem.setPadreNombre(padreNombre);

                mItem.setCategoriaId(categoriaId);
                mItem.setCategoriaNombre(categoriaNombre);
                mItem.setEmpresaId(empresaId);
                mItem.setEmpresaNombre(empresaNombre);

                mItems.add(mItem);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        return mItems;

    }
}
