package com.app.reveals.keyboardprototype.utils;

import android.content.Context;

import com.app.reveals.keyboardprototype.general.StickersIcons;

import java.util.ArrayList;

public class Utility {

    public static ArrayList<Integer> initArrayList(int... ints) {
        ArrayList<Integer> ListRat = new ArrayList<>();
        for (int i : ints) {
            ListRat.add(i);
        }
        return ListRat;
    }

    public static ArrayList<String> initArrayList(String... ints) {
        ArrayList<String> ListRat = new ArrayList<>();
        for (String i : ints) {
            ListRat.add(i);
        }
        return ListRat;
    }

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
