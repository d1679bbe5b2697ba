/*
 * Builds the recents screen. After the view is inflated it looks up the grid, the card and the
 * empty-state layout, queries recent items once, and attaches a RecentsGridAdapter with a
 * GridLayoutManager of Constants.GRID_ITEM columns. An empty result hides the card and shows the
 * empty-state layout, but the adapter is attached either way. onDestroyView clears the adapter so
 * the cursor goes away with the view.
 */
package com.app.reveals.ui.recents.fragments;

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
import com.app.reveals.ui.recents.adapters.RecentsGridAdapter;

public class RecentsFragment extends Fragment {

    public static final String TAG = RecentsFragment.class.getName();

    private CardView cvRoot;
    private RecyclerView gvReveal;
    private RelativeLayout rlEmptySpace;

    public static RecentsFragment newInstance() {
        return new RecentsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recents, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews calls getView().findViewById, so both init steps run only once a view exists.
        if (getView() != null) {
            initViews();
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
        // The same DAO goes to the adapter, which uses it to requery recents when update() is
        // called.
        RelevansDBDAO dbdao = new RelevansDBDAO(getActivity());
        Cursor cursor = dbdao.getRecents();
        // A count of 0 switches to the empty layout; the adapter still gets the empty cursor.
        if (cursor.getCount() == 0) {
            emptyValues();
        }
        RecentsGridAdapter adapter = new RecentsGridAdapter(cursor, dbdao);
        gvReveal.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), Constants.GRID_ITEM);
        gvReveal.setLayoutManager(layoutManager);
    }

    private void emptyValues(){
        cvRoot.setVisibility(View.GONE);
        rlEmptySpace.setVisibility(View.VISIBLE);
    }
}
