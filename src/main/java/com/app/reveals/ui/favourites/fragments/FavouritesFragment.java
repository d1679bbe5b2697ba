/*
 * Shows favourite stickers from the local database in a grid, or an empty-space layout when there
 * are none. initValues hands the favourites cursor and the DAO to FavouritesGridAdapter, which
 * owns the cursor from then on. onDestroyView detaches that adapter so that its cursor gets
 * closed.
 */
package com.app.reveals.ui.favourites.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.reveals.R;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.general.Constants;
import com.app.reveals.ui.favourites.adapters.FavouritesGridAdapter;

public class FavouritesFragment extends Fragment {

    public static final String TAG = FavouritesFragment.class.getName();
    private RecyclerView gvReveal;
    private RelativeLayout rlEmptySpace;
    private CardView cvRoot;

    public static FavouritesFragment newInstance() {
        return new FavouritesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favs, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() != null) {
            initViews();
            /**Seteamos los valores*/
            initValues();
        }
    }

    @Override
    public void onDestroyView() {
        // Letting go of the adapter closes its cursor.
        gvReveal.setAdapter(null);
        super.onDestroyView();
    }

    private void initViews() {
        gvReveal = (RecyclerView) getView().findViewById(R.id.gvReveal);
        rlEmptySpace = (RelativeLayout) getView().findViewById(R.id.rlEmptySpace);
        cvRoot = (CardView) getView().findViewById(R.id.cvRoot);
    }

    private void initValues() {
        RelevansDBDAO dbdao = new RelevansDBDAO(getActivity());
        // This cursor is not closed here, because the adapter keeps reading it while binding rows
        // and closes it when it is detached.
        Cursor cursor = dbdao.getFavs();
        // The adapter is still set on an empty result, so it is in place with the DAO and can
        // re-query through update; only the visibility of the views changes.
        if (cursor.getCount() == 0){
            emptyValues();
        }
        /**Instanciamos el adapter*/
        FavouritesGridAdapter adapter = new FavouritesGridAdapter(cursor, dbdao);
        /**Seteamos el adapter*/
        gvReveal.setAdapter(adapter);
        // Constants.GRID_ITEM sets the number of columns (the span count) of the grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), Constants.GRID_ITEM);
        gvReveal.setLayoutManager(layoutManager);
    }

    /**
     * Hides the card that holds the grid and shows the empty-space layout; nothing in this
     * fragment switches them back.
     */
    private void emptyValues() {
        cvRoot.setVisibility(View.GONE);
        rlEmptySpace.setVisibility(View.VISIBLE);
    }
}
