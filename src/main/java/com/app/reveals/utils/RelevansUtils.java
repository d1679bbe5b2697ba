/*
 * Maps database cursor rows into Sticker and Relevan model objects by looking each column up by
 * name, and offers list helpers for locating and copying Relevan items. The mappers move the
 * cursor to its first row themselves, so the caller's current position is ignored and changed.
 * None of them closes the cursor. A null or empty cursor yields null from the single-row mapper
 * and an empty list from the list mappers.
 */
package com.app.reveals.utils;

import android.database.Cursor;

import com.app.reveals.model.Relevan;
import com.app.reveals.model.Sticker;

import java.util.ArrayList;
import java.util.List;

public class RelevansUtils
{
    /**
     * Reads only the first row. It returns null when the cursor is null or has no rows, so callers
     * must null-check the result.
     */
    public static Sticker getFirstItem(Cursor cursor)
    {
        Sticker sticker = null;

        if(cursor!=null && cursor.moveToFirst())
        {
            int colIndex = 0;
            sticker = new Sticker();

            // getColumnIndex returns -1 for a column absent from the query, and reading index -1
            // fails on a SQLite cursor. The query must therefore project every column named here.
            colIndex = cursor.getColumnIndex("_id");
            sticker.set_id(cursor.getInt(colIndex));

            colIndex = cursor.getColumnIndex("STICKER_ID_COLUMN");
            sticker.setId(cursor.getInt(colIndex));

            colIndex = cursor.getColumnIndex("NAME_COLUMN");
            sticker.setNombre(cursor.getString(colIndex));

            colIndex = cursor.getColumnIndex("IMAGE_COLUMN");
            sticker.setImagen(cursor.getString(colIndex));

            colIndex = cursor.getColumnIndex("IMAGE_CONTENT_TYPE_COLUMN");
            sticker.setImagenContentType(cursor.getString(colIndex));

            colIndex = cursor.getColumnIndex("ENTORNO_COLUMN");
            sticker.setEntorno(cursor.getString(colIndex));

            colIndex = cursor.getColumnIndex("SECURITY_DOMAIN_COLUMN");
            sticker.setSecurityDomain(cursor.getString(colIndex));

            colIndex = cursor.getColumnIndex("DELETED_COLUMN");
            sticker.setDeleted(cursor.getString(colIndex));

            // The parent id is read from the column literally named "T1_id", so the query must
            // expose it under exactly that name.
            colIndex = cursor.getColumnIndex("T1_id");
            sticker.setParentId(cursor.getInt(colIndex));
        }
        return sticker;
    }

    /**
     * The do/while reads the first row before the first moveToNext and stops once moveToNext runs
     * past the last row. On an empty cursor moveToFirst is false, so a non-null empty list is
     * returned.
     */
    public static List<Relevan> getDataFromCursor( Cursor cursor)
    {
        List<Relevan> list = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst())
        {
            do
            {
                Relevan reveal = new Relevan();
                int colIndex = 0;

                colIndex = cursor.getColumnIndex("_id");
                reveal.set_id(cursor.getInt(colIndex));

                // "_id" fills set_id while "ITEM_ID_COLUMN" fills setId. getRealPosition matches
                // on getId, so the ITEM_ID value is what identifies an item there.
                colIndex = cursor.getColumnIndex("ITEM_ID_COLUMN");
                reveal.setId(cursor.getInt(colIndex));

                colIndex = cursor.getColumnIndex("NAME_COLUMN");
                reveal.setNombre(cursor.getString(colIndex));

                colIndex = cursor.getColumnIndex("IMAGE_COLUMN");
                reveal.setImagen(cursor.getString(colIndex));

                colIndex = cursor.getColumnIndex("IMAGE_KEYBOARD_COLUMN");
                reveal.setImagen_keyboard(cursor.getString(colIndex));

                colIndex = cursor.getColumnIndex("IMAGE_CONTENT_TYPE_COLUMN");
                reveal.setImagenContentType(cursor.getString(colIndex));

                colIndex = cursor.getColumnIndex("ENTORNO_COLUMN");
                reveal.setEntorno(cursor.getString(colIndex));

                colIndex = cursor.getColumnIndex("SECURITY_DOMAIN_COLUMN");
                reveal.setSecurityDomain(cursor.getString(colIndex));

                colIndex = cursor.getColumnIndex("DELETED_COLUMN");
                reveal.setDeleted(cursor.getString(colIndex));

                colIndex = cursor.getColumnIndex("PRECIO_COLUMN");
                reveal.setPrecio(cursor.getDouble(colIndex));

                colIndex = cursor.getColumnIndex("CREACION_COLUMN");
                reveal.setCreacion(cursor.getString(colIndex));

                colIndex = cursor.getColumnIndex("PADRE_ID_COLUMN");
                reveal.setPadreId(cursor.getString(colIndex));

                colIndex = cursor.getColumnIndex("PADRE_NOMBRE_COLUMN");
                reveal.setPadreNombre(cursor.getString(colIndex));

                colIndex = cursor.getColumnIndex("POSITION_COLUMN");
                reveal.setPosition(cursor.getInt(colIndex));

                colIndex = cursor.getColumnIndex("COMPRADO_COLUMN");
                // Any value above zero counts as bought; 0 and negative values are false.
                reveal.setComprado(cursor.getInt(colIndex) > 0);


                list.add(reveal);
            }
            while (cursor.moveToNext());
        }
        return list;
    }

    /**
     * Applies the same column mapping as getFirstItem to every row; keep the two in step when
     * columns change.
     */
    public static List<Sticker> getStickersCursor( Cursor cursor)
    {
        List<Sticker> list = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst())
        {
            do
            {
                Sticker sticker = new Sticker();
                int colIndex = 0;

                colIndex = cursor.getColumnIndex("_id");
                sticker.set_id(cursor.getInt(colIndex));

                colIndex = cursor.getColumnIndex("STICKER_ID_COLUMN");
                sticker.setId(cursor.getInt(colIndex));

                colIndex = cursor.getColumnIndex("NAME_COLUMN");
                sticker.setNombre(cursor.getString(colIndex));

                colIndex = cursor.getColumnIndex("IMAGE_COLUMN");
                sticker.setImagen(cursor.getString(colIndex));

                colIndex = cursor.getColumnIndex("IMAGE_CONTENT_TYPE_COLUMN");
                sticker.setImagenContentType(cursor.getString(colIndex));

                colIndex = cursor.getColumnIndex("ENTORNO_COLUMN");
                sticker.setEntorno(cursor.getString(colIndex));

                colIndex = cursor.getColumnIndex("SECURITY_DOMAIN_COLUMN");
                sticker.setSecurityDomain(cursor.getString(colIndex));

                colIndex = cursor.getColumnIndex("DELETED_COLUMN");
                sticker.setDeleted(cursor.getString(colIndex));

                colIndex = cursor.getColumnIndex("T1_id");
                sticker.setParentId(cursor.getInt(colIndex));

                list.add(sticker);
            }
            while (cursor.moveToNext());
        }
        return list;
    }

    //region GETPOSITION
    public static int getRealPosition(List<Relevan> items, Relevan item)
    {
        // Linear search on getId that returns the index of the first match. It returns -1 when
        // nothing matches, the list is empty or item is null. For example, ids [7, 3, 9] with an
        // item of id 9 give 2.
        int realPosition = -1;
        for(int i=0;i<items.size();i++)
        {
            Relevan auxReveal = items.get(i);
            // The null check sits inside the loop, so a null item still walks the whole list
            // before returning -1. A null element in items would throw.
            if(item!=null && auxReveal.getId() == item.getId())
            {
                realPosition = i;
                break;
            }
        }
        return realPosition;
    }
    //endregion

    public static List<Relevan> cloneList(List<Relevan> inputList)
    {
        // The copy is presized to the input and each element is replaced by item.clone(), so how
        // deep the copy goes depends on Relevan.clone. A null list or null element throws
        // NullPointerException.
        List<Relevan> clonedList = new ArrayList<Relevan>(inputList.size());
        for (Relevan item : inputList)
        {
            clonedList.add(item.clone());
        }
        return clonedList;
    }

    public static Relevan cloneObject(Relevan relevan)
    {
        // A null argument throws NullPointerException.
        return relevan.clone();
    }
}
