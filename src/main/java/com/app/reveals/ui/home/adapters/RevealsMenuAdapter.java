/*
 * Feeds the drawer menu list from a fixed sequence of eight view types: a header, two items, a
 * separator, two items, a separator and one item. getItemViewType reads the type stored at a
 * position, onCreateViewHolder inflates the matching layout, and the holder stores the root view
 * in the field for that type. Binding sets nothing, so rows show only their layouts' own content.
 */
package com.app.reveals.ui.home.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.reveals.R;

import java.util.ArrayList;
import java.util.List;

public class RevealsMenuAdapter extends RecyclerView.Adapter<RevealsMenuAdapter.RevealMenuHolder> {

    private static final int HEADER_TYPE = 0;
    private static final int MENU_ITEM_TYPE = 1;
    private static final int SEPARATOR_TYPE = 2;
    /**
     * Holds one entry per row, and the position in the list is the row position, so the list order
     * is the menu order.
     */
    private List<Integer> dataTypes;

    public RevealsMenuAdapter() {
        this.dataTypes = new ArrayList<>();
        dataTypes.add(HEADER_TYPE);
        dataTypes.add(MENU_ITEM_TYPE);
        dataTypes.add(MENU_ITEM_TYPE);
        dataTypes.add(SEPARATOR_TYPE);
        dataTypes.add(MENU_ITEM_TYPE);
        dataTypes.add(MENU_ITEM_TYPE);
        dataTypes.add(SEPARATOR_TYPE);
        dataTypes.add(MENU_ITEM_TYPE);
    }

    @Override
    public RevealMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RevealMenuHolder holder;
        switch (viewType){
            case HEADER_TYPE:
                // Inflating with a null root drops the root's layout attributes, and RecyclerView
                // then supplies default layout parameters.
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_menu_header,null);
                holder = new RevealMenuHolder(row,viewType);
                break;
            case MENU_ITEM_TYPE:
                 row = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_menu_item,null);
                 holder = new RevealMenuHolder(row,viewType);
                break;
            // Separators and any other type value fall through to the separator layout.
            default:
                 row = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_menu_separator,null);
                 holder = new RevealMenuHolder(row,viewType);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RevealMenuHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type){
            case HEADER_TYPE:

                break;
            case MENU_ITEM_TYPE:

                break;
        }
    }

    @Override
    public int getItemCount() {
        return dataTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored type; a position of 8 or more would throw, but the count keeps
        // RecyclerView below that.
        return dataTypes.get(position);
    }

    public class RevealMenuHolder extends RecyclerView.ViewHolder{

        View vHeader;
        View vMenuItem;
        View vSeparator;

        /**
         * Only the field that matches the type is set, so each holder has exactly one non-null
         * view.
         */
        public RevealMenuHolder(View itemView,int type){
            super(itemView);
            switch (type){
                case HEADER_TYPE:
                    vHeader = itemView;
                    break;
                case MENU_ITEM_TYPE:
                    vMenuItem = itemView;
                    break;
                case SEPARATOR_TYPE:
                    vSeparator = itemView;
                    break;
            }
        }
    }

}
