/*
 * Shows the stickers of one purchased item in a grid. newInstance stores the item's index in the
 * arguments. Once the view exists, initViews binds the views, and initValues sets the grid layout
 * and starts LoadDataTask. The task reads the purchased list on the main thread to set the title,
 * then finds the item's row id in the background and fetches that item's stickers. onPostExecute
 * counts the stickers into the subtitle and hands their cursor to the grid adapter, which keeps it
 * until onDestroyView detaches it.
 */
package com.app.reveals.ui.myreveals.fragments;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.reveals.R;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.general.Constants;
import com.app.reveals.model.Relevan;
import com.app.reveals.ui.myreveals.adapters.MyRelevansRecyclerGridAdapter;
import com.app.reveals.utils.RelevansUtils;

import java.util.List;

public class MyRevealsDetailFragment extends Fragment {

    public static final String TAG = MyRevealsDetailFragment.class.getName();
    private RecyclerView gvReveal;
    private TextView tvTitle, tvSubTitle;
    private MyRelevansRecyclerGridAdapter adapter;
    private RelevansDBDAO dbdao;

    /**
     * The index points into the purchased-items list, in the order getPurchasedItemsDB returns it;
     * LoadDataTask reads it back under the same key.
     */
    public static MyRevealsDetailFragment newInstance(int revealPosition) {
        Bundle bundle = new Bundle();
        bundle.putInt("REVEAL_POSITION", revealPosition);
        MyRevealsDetailFragment f = new MyRevealsDetailFragment();
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_relevans_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews and initValues both go through getView(), so they run only when it returns a
        // view.
        if(getView() != null){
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
        tvTitle = (TextView) getView().findViewById(R.id.tvTitle);
        tvSubTitle = (TextView) getView().findViewById(R.id.tvSubTitle);
        gvReveal  = (RecyclerView) getView().findViewById(R.id.gvReveal);
    }

    private void initValues() {
        // The grid gets Constants.GRID_ITEM columns no matter how many stickers arrive.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), Constants.GRID_ITEM);
        gvReveal.setLayoutManager(gridLayoutManager);

        LoadDataTask task = new LoadDataTask();
        task.execute();
    }

    public class LoadDataTask extends AsyncTask<String, String, Cursor>{

        private int pos;
        private Cursor cursor;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pos must be a valid index into the purchased list, or get(pos) below throws; the
            // same pos moves the cursor in doInBackground.
            pos = getArguments().getInt("REVEAL_POSITION");
            dbdao = new RelevansDBDAO(getActivity());
            cursor = dbdao.getPurchasedItemsDB();
            List<Relevan> relevanList = RelevansUtils.getDataFromCursor(cursor);
            final Relevan relevan = relevanList.get(pos);

            tvTitle.setText(relevan.getNombre());

        }

        @Override
        protected Cursor doInBackground(String... params) {
            // The cursor opened in onPreExecute is reused here, and moveToPosition is absolute, so
            // it finds the row wherever getDataFromCursor left the cursor. The cursor is closed
            // once the id is read, and the sticker cursor becomes the task result.
            cursor.moveToPosition(pos);

            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            cursor.close();

            return dbdao.getStickersById(id);
        }

        @Override
        protected void onPostExecute(Cursor cursor) {
            super.onPostExecute(cursor);
            // A null or empty result leaves the subtitle and grid unset, and so does a fragment
            // that is no longer attached, since getString and the views need it. A result that no
            // grid takes is closed here.
            if(isAdded() && cursor != null && cursor.getCount() > 0){
                tvSubTitle.setText(String.format("%d%s%s", cursor.getCount(), " ", getString(R.string.EMOJIS)));
                adapter = new MyRelevansRecyclerGridAdapter(cursor);
                gvReveal.setAdapter(adapter);
            } else if (cursor != null) {
                cursor.close();
            }
        }
    }
}
