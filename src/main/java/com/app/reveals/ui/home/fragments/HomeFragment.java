package com.app.reveals.ui.home.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.app.reveals.R;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.model.Relevan;
import com.app.reveals.ui.home.adapters.RevealCursorAdapter;
import com.app.reveals.utils.DialogUtils;
import com.app.reveals.utils.MenuManager;
import com.app.reveals.utils.RelevansUtils;

import java.util.List;

/********************************************************
 ************* HomeFragment *****************************
 ********************************************************
 Clase HomeFragment
 ***************
 - Explicación: Clase que muestra la pantalla principal de la aplicación. En esta pantalla
 se muestra la lista de contenido obtenida de la base de datos.
 ***************
 - Tareas:
 o Mostrar la lista de contenido Relevans.
 ***************
 - Otros:
 */

public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    public static final String TAG = HomeFragment.class.getName();

    //Views
    private ListView lvReveals;
    private RelativeLayout rlError;
    private Button bTryConnected;
    private LinearLayout llSearchView;

    //Otros
    private RelevansDBDAO dbdao;
    private RevealCursorAdapter adapter;

    /**
     * The flag is stored in the fragment arguments so it survives the fragment being recreated by
     * the system.
     */
    public static HomeFragment newInstance(boolean launchService) {
        Bundle b = new Bundle();
        b.putBoolean("LAUNCH_SERVICE", launchService);
        HomeFragment f = new HomeFragment();
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initValues and initListener use lvReveals and bTryConnected, which
        // initViews assigns.
        initViews();
        initValues();
        initListener();
    }

    private void initViews() {
        //Trabaja sobre la propia vista del Fragment.
        if (getView() != null) {
            lvReveals = (ListView) getView().findViewById(R.id.lvReveals);

            // Inflamos el View que muestra el filtro.
            llSearchView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.lay_home_filter, null);
            //Inflamos el layout de error, que contiene el botón de reintentar.
            rlError = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.lay_home_error, null);
            bTryConnected = (Button) rlError.findViewById(R.id.bTryConnected);

            //Agregamos al ListView como cabecera el filtro.
            lvReveals.addHeaderView(llSearchView);
            // What is typed filters the rows by name through the adapter's Filter.
            EditText etFilter = (EditText) llSearchView.findViewById(R.id.etFilter);
            etFilter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (adapter != null) {
                        adapter.getFilter().filter(s.toString());
                    }
                }
            });

            LinearLayout llFooter = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.lay_home_footer, null);
            lvReveals.addFooterView(llFooter);
        }
    }

    private void initValues() {
        //Instanciamos el DAO
        dbdao = new RelevansDBDAO(getActivity());
        //Obtenemos los elementos de la base de datos.
        Cursor cursor = dbdao.getItemsDB();
        adapter = new RevealCursorAdapter((AppCompatActivity) getActivity(), cursor);
        lvReveals.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display onViewCreated has already built the adapter. The else branch re-queries
        // the database so that changes made in other screens appear when the user returns, and
        // changeCursor closes the cursor it replaces.
        if (adapter == null) {
            initValues();
        } else {
            //Obtenemos los elementos de la base de datos.
            Cursor cursor = dbdao.getItemsDB();
            adapter.changeCursor(cursor);
        }
    }

    private void initListener() {
        lvReveals.setOnItemClickListener(this);
        bTryConnected.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bTryConnected:
                // A click on bTryConnected only shows a progress dialog here. The adapter is
                // refreshed after any handled click.
                DialogUtils.getProgressDialog(getActivity());
                break;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //Obtenemos los elementos de la base de datos.
        Cursor cursor = dbdao.getItemsDB();
        // The list is copied from a fresh cursor, which is closed at once because only the copied
        // Relevan objects are used afterwards.
        List<Relevan> relevanList = RelevansUtils.getDataFromCursor(cursor);
        cursor.close();

        Relevan relevan = (Relevan) view.getTag();
        // The filter header and the footer rows carry no item.
        if (relevan == null) {
            return;
        }
        // realPos is the item's index in the full list returned by getItemsDB, and that index is
        // what goDetail receives.
        int realPos = RelevansUtils.getRealPosition(relevanList, relevan);
        MenuManager.goDetail(getActivity(), realPos);
    }
}
