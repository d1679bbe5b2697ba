/*
 * Lists the saved items from the local database in a draggable list, or shows an empty-space
 * layout when there are none. onViewCreated binds the list view and then loads the data. The
 * cursor from getMyItemsDB is turned into a list of Relevan, which feeds both the ConfigAdapter
 * and the list view itself. The cursor is closed once it has been read.
 */
package com.app.reveals.ui.config.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.reveals.R;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.model.Relevan;
import com.app.reveals.ui.config.adapters.ConfigAdapter;
import com.app.reveals.ui.views.DragListview;
import com.app.reveals.utils.RelevansUtils;

import java.util.List;

public class ConfigFragment extends Fragment {

    public static final String TAG = ConfigFragment.class.getName();
    private DragListview dListview;

    public static ConfigFragment newInstance() {
        return new ConfigFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_config, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() != null) {
            /**Instanciamos las vistas*/
            initViews();
            /**Seteamos los valores*/
            initValues();
        }
    }
    private void initViews() {
        dListview = (DragListview) getView().findViewById(R.id.dListview);
    }

    private void initValues() {
        RelevansDBDAO dbdao = new RelevansDBDAO(getActivity());
        Cursor cursor = dbdao.getMyItemsDB();
        // An empty result skips building the adapter and swaps the list for the empty-space
        // layout.
        if (cursor.getCount() > 0) {
            /**A partir del cursor obtenido, recuperamos la data y la cargamos en el objeto a adaptar*/
            List<Relevan> relevanList = RelevansUtils.getDataFromCursor(cursor);
            /**Instanciamos el adapter*/
            ConfigAdapter adapter = new ConfigAdapter(getActivity(), R.layout.lay_config_row, relevanList);
            // The list view receives the same list object the adapter was built with.
            dListview.setDataConfig(relevanList);
            /**Seteamos el adapter*/
            dListview.setAdapter(adapter);
        } else {
            RelativeLayout rlEmptySpace = (RelativeLayout) getView().findViewById(R.id.rlEmptySpace);
            rlEmptySpace.setVisibility(View.VISIBLE);
            dListview.setVisibility(View.GONE);
        }
        // Closed in both branches. The rows were already copied into Relevan objects, so the
        // adapter never reads the cursor.
        cursor.close();
    }
}
