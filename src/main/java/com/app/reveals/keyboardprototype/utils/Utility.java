/*
 * Static helpers that build boxed lists from varargs, look up a drawable's resource name, and hand
 * out the sticker id lists held in StickersIcons.
 */
package com.app.reveals.keyboardprototype.utils;

import android.content.Context;

import com.app.reveals.keyboardprototype.general.StickersIcons;

import java.util.ArrayList;

public class Utility {

    public static ArrayList<Integer> initArrayList(int... ints) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i : ints) {
            list.add(i);
        }
        return list;
    }

    public static ArrayList<String> initArrayList(String... strings) {
        ArrayList<String> list = new ArrayList<>();
        for (String s : strings) {
            list.add(s);
        }
        return list;
    }

    /**
     * Returns the full resource name of id only when id appears in ListIcon. Otherwise, including
     * for an empty list, it returns null. A null element in ListIcon throws during unboxing.
     */
    public static String initArrayList(Context context, ArrayList<Integer> ListIcon, int id) {
        String name = null;
        for (Integer ic : ListIcon) {
            if (id == ic) {
                name = context.getResources().getResourceName(id);
                break;
            }
        }
        return name;
    }

    /**
     * Returns the shared static list itself, whatever id is passed, so changes a caller makes to
     * it are seen by every other caller. The same holds for the Mini and Freemium variants below.
     */
    public static ArrayList<Integer> getArrayId(int id) {
        return StickersIcons.id1005;
    }

    public static ArrayList<Integer> getArrayIdMini(int id) {
        return StickersIcons.id1005Mini;
    }


    public static ArrayList<Integer> getArrayIdFreemium(int id){
        return StickersIcons.id1005Freemium;
    }
}
