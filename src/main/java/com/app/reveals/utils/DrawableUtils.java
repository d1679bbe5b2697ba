/*
 * Maps between resource ids and names: one method reduces an id to its bare entry name, the other
 * looks a name up among this package's mipmaps.
 */
package com.app.reveals.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Obtiene los resources / nombres
 */

public class DrawableUtils {

    /**
     * Obtiene el nombre del recurso (resources, drawables)
     */
    public static String getResourceName(Context context, int id){
        Resources resources = context.getResources();
        // getResourceName returns package:type/entry, so splitting on "/" and keeping the last
        // part turns com.app.reveals:mipmap/star into star.
        String[] aux = resources.getResourceName(id).split("/");
        if(aux.length > 0){
            return aux[aux.length -1];
        }else{
            return null;
        }
    }

    public static int getDrawableByName(Context context, String nameDrawable){
        Resources resources = context.getResources();
        // getIdentifier returns 0 when this package has no mipmap with that name.
        return resources.getIdentifier(nameDrawable, "mipmap", context.getPackageName());
    }

}
