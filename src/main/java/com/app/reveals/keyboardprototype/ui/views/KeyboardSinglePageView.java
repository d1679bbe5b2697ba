/*
 * Wraps a context and a BaseAdapter, and on each getView call builds a new GridView around that
 * adapter with a chosen column count and width.
 */
package com.app.reveals.keyboardprototype.ui.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class KeyboardSinglePageView {

    private Context context = null;
    private BaseAdapter adapter;

    public KeyboardSinglePageView(Context context, BaseAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public View getView(int numColumn, boolean stretchColumn){

        GridView emojiGrid = new GridView(context);
        // setColumnWidth takes pixels: with stretchColumn true the width is 2 px, otherwise 50 dp
        // is converted, giving 100 px at a display density of 2.0.
        emojiGrid.setColumnWidth(stretchColumn ? 2 : (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,50,context.getResources().getDisplayMetrics())); //dp
        // A numColumn of 0 selects AUTO_FIT, which fits as many columns of the width set above as
        // the grid has room for.
        emojiGrid.setNumColumns(numColumn != 0 ? numColumn : GridView.AUTO_FIT);

        emojiGrid.setAdapter(adapter);
        return emojiGrid;
    }
}
