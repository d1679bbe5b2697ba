/*
 * Reports whether a position is free by scanning listFree for an equal value. A null list, an
 * empty list or no match all give false.
 */
package com.app.reveals.utils;

import java.util.List;

/**
 * Detecta si una posición es considerada freemium o no
 */

public class FreemiumUtils {

    public static boolean getValidFreemiumPosition(int position, List<Integer> listFree){
        if(listFree != null){
            for(int index = 0; index < listFree.size(); index++){
                // Unboxing with intValue throws NullPointerException if the list holds a null
                // element.
                if(listFree.get(index).intValue() == position){
                    return true;
                }
            }
            return false;
        }else{
            return false;
        }
    }

}
