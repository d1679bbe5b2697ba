/*
 * Lists the user's own items in a grid backed by the my-items table. initValues fills that table
 * from the purchased items: for each one it loads its stickers, attaches them and inserts the item
 * with its index. It then queries the table, sets the adapter and picks grid or list columns from
 * the row count. onResume swaps in a fresh cursor. A click maps the tapped row back to its index
 * in the purchased list before opening the detail screen.
 */
package com.app.reveals.ui.myreveals.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.reveals.R;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.general.Constants;
import com.app.reveals.model.Relevan;
import com.app.reveals.model.Sticker;
import com.app.reveals.ui.myreveals.adapters.MyRelevansGridAdapter;
import com.app.reveals.utils.MenuManager;
import com.app.reveals.utils.RelevansUtils;

import java.util.List;

public class MyRevealsFragment extends Fragment{


    public static final String TAG = MyRevealsFragment.class.getName();
    private RecyclerView rcMyReveals;
    private MyRelevansGridAdapter adapter;


    public static MyRevealsFragment newInstance() {
        return new MyRevealsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_reveals, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getView() != null){
            initViews();
            initValues();
        }
    }

    private void initViews() {
        rcMyReveals = (RecyclerView) getView().findViewById(R.id.rcMyReveals);
    }

    private void initValues() {
        RelevansDBDAO dbdao = new RelevansDBDAO(getActivity());
        // Each cursor used only to build a list is closed right away, while the my-items cursor
        // stays open for the adapter.
        Cursor pCursor = dbdao.getPurchasedItemsDB();
        List<Relevan> purchasedList = RelevansUtils.getDataFromCursor(pCursor);
        pCursor.close();

        // The loop index i goes in with each item and matches its index in purchasedList; with no
        // purchases, nothing is inserted.
        for (int i = 0; i < purchasedList.size(); i++){
            Relevan relevan = purchasedList.get(i);
            Cursor sCursor = dbdao.getStickersById(relevan.get_id());
            List<Sticker> stickers = RelevansUtils.getStickersCursor(sCursor);
            sCursor.close();
            relevan.setStickers(stickers);
            dbdao.insertMyItem(relevan, i);
        }

        Cursor myCursor = dbdao.getMyItemsDB();

        adapter = new MyRelevansGridAdapter(myCursor, myItemClickListener);
        rcMyReveals.setAdapter(adapter);
        // An empty table gets Constants.LIST_ITEM columns instead of GRID_ITEM: 0 rows gives
        // LIST_ITEM, and 3 rows gives GRID_ITEM.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), myCursor.getCount() > 0 ? Constants.GRID_ITEM : Constants.LIST_ITEM);
        rcMyReveals.setLayoutManager(layoutManager);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Requeries the my-items table on each resume so changes made elsewhere show up. This is
        // skipped when initValues never ran. The layout manager keeps its column count from
        // initValues. The grid closes the cursor of the adapter it lets go of.
        if(adapter != null){
            RelevansDBDAO dbdao = new RelevansDBDAO(getActivity());
            Cursor myCursor = dbdao.getMyItemsDB();
            adapter = new MyRelevansGridAdapter(myCursor, myItemClickListener);
            rcMyReveals.setAdapter(adapter);
        }

    }

    /**
     * The listener is set when the field is initialized, so initValues and onResume can both hand
     * it to their adapters.
     */
    private MyRelevansGridAdapter.OnMyItemClickListener myItemClickListener = new MyRelevansGridAdapter.OnMyItemClickListener() {
        @Override
        public void onClick(int position) {
            // position is the row in MY_ITEMS order; the detail pages in purchased (ITEMS) order.
            RelevansDBDAO dbdao = new RelevansDBDAO(getActivity());
            Cursor myCursor = dbdao.getMyItemsDB();
            // position must fall within the my-items rows, or get throws.
            Relevan relevan = RelevansUtils.getDataFromCursor(myCursor).get(position);
            myCursor.close();
            Cursor pCursor = dbdao.getPurchasedItemsDB();
            List<Relevan> purchasedList = RelevansUtils.getDataFromCursor(pCursor);
            pCursor.close();
            // The item taken from my-items is looked up in the freshly read purchased list, so the
            // index passed on is in purchased order.
            MenuManager.goMyItemsDetail(getActivity(), RelevansUtils.getRealPosition(purchasedList, relevan));
        }
    };
}
