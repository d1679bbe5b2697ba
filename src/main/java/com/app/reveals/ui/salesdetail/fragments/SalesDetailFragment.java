/*
 * Shows the detail of one item. It loads every item from RelevansDBDAO, picks one by the position
 * given in the arguments, and fills the title, purchase button and 90x90 image from it. A
 * LoadDataTask then reads that row's _id, queries its stickers off the main thread, and hands the
 * resulting cursor to a SalesDetailGridAdapter shown in a grid. The item cursor is shared with the
 * task, which closes it once the id is read. The sticker cursor passes to the adapter, or is
 * closed by the task when no grid takes it. Of the UpdateAdapter callbacks, only update() does
 * anything, refreshing the grid.
 */
package com.app.reveals.ui.salesdetail.fragments;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.reveals.R;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.general.Constants;
import com.app.reveals.interfaces.UpdateAdapter;
import com.app.reveals.keyboardprototype.utils.Utility;
import com.app.reveals.model.Relevan;
import com.app.reveals.model.Sticker;
import com.app.reveals.ui.salesdetail.adapters.SalesDetailGridAdapter;
import com.app.reveals.ui.views.RelevansPurchaseButtonView;
import com.app.reveals.ui.views.SquareImageView;
import com.app.reveals.utils.DialogUtils;
import com.app.reveals.utils.DrawableUtils;
import com.app.reveals.utils.RelevansUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SalesDetailFragment extends Fragment implements UpdateAdapter {
    public static final String TAG = SalesDetailFragment.class.getName();

    private RecyclerView gvReveal;
    private RelevansPurchaseButtonView rpButton;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private SquareImageView ivPhoto;


    private Relevan relevan;
    private SalesDetailGridAdapter adapter;
    private RelevansDBDAO dbdao;

    /**
     * The position indexes both the item list built in initValues and the same row of the item
     * cursor read by LoadDataTask.
     */
    public static SalesDetailFragment newInstance(int revealPosition) {
        Bundle bundle = new Bundle();
        bundle.putInt("REVEAL_POSITION", revealPosition);
        SalesDetailFragment f = new SalesDetailFragment();
        f.setArguments(bundle);
        return f;
    }

    private View.OnClickListener buyedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the Sticker the adapter set when binding the tile; this fragment is
            // passed so the dialog can call back through UpdateAdapter.
            Sticker sticker = (Sticker) view.getTag();
            DialogUtils.getImageBig(view.getContext(), sticker, true, SalesDetailFragment.this);
        }
    };

    private View.OnClickListener buyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Takes the item from the purchase button rather than the field, and passes the number
            // of tiles in the grid.
            final Relevan relevan = rpButton.getItem();
            DialogUtils.getBuyItemDialog(getActivity(), relevan, adapter.getItemCount());
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sales_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initValues();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (gvReveal != null) {
            // Removing the adapter makes RecyclerView call its onDetachedFromRecyclerView, which
            // closes the sticker cursor.
            gvReveal.setAdapter(null);
        }
        if (adapter != null) {
            adapter = null;
        }
    }

    private void initViews() {
        // Called from onViewCreated, so getView() already returns the inflated layout.
        gvReveal = (RecyclerView) getView().findViewById(R.id.gvReveal);
        rpButton = (RelevansPurchaseButtonView) getView().findViewById(R.id.rpButton);
        tvTitle = (TextView) getView().findViewById(R.id.tvTitle);
        tvSubTitle = (TextView) getView().findViewById(R.id.tvSubTitle);
        ivPhoto = (SquareImageView) getView().findViewById(R.id.ivPhoto);
    }

    private void initValues() {
        // An absent key reads as 0, which picks the first item.
        int pos = getArguments().getInt("REVEAL_POSITION");

        dbdao = new RelevansDBDAO(getActivity());
        // Left open on purpose, because LoadDataTask reads the chosen row's _id from it and then
        // closes it.
        final Cursor cursor = dbdao.getItemsDB();
        final List<Relevan> relevanList = RelevansUtils.getDataFromCursor(cursor);
        // The position must be within the list, or get throws.
        relevan = relevanList.get(pos);

        tvTitle.setText(relevan.getNombre());
        // Left blank until the task reports how many stickers there are.
        tvSubTitle.setText("");

        rpButton.configItem(((AppCompatActivity) getActivity()), relevan);

        //Ponemos imagen de ítem
        int code = DrawableUtils.getDrawableByName(getActivity(), relevan.getImagen());

        Glide.with(getActivity())
                .load(code)
                .override(90, 90)
                .into(ivPhoto);

        new LoadDataTask(pos, cursor).execute();
    }

    public class LoadDataTask extends AsyncTask<String, String, Cursor> {
        private int pos;
        private Cursor cursor;

        public LoadDataTask(int pos, Cursor cursor) {
            this.pos = pos;
            this.cursor = cursor;
        }

        @Override
        protected Cursor doInBackground(String... strings) {
            // Repositioning here means the task does not depend on where getDataFromCursor left
            // the cursor.
            cursor.moveToPosition(pos);
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            // The item cursor is no longer needed once the id is read, so it is closed on the
            // background thread.
            cursor.close();
            return dbdao.getStickersById(id);
        }

        @Override
        protected void onPostExecute(Cursor cursor) {
            super.onPostExecute(cursor);
            // If the fragment has left its activity, the views and getString are not touched and
            // the result falls through to be closed.
            if (SalesDetailFragment.this.isAdded()) {
                if (cursor != null && cursor.getCount() > 0) {
                    // Worked case: 12 rows give "12 " followed by the EMOJIS string.
                    tvSubTitle.setText(String.format("%d%s%s", cursor.getCount(), " ", getString(R.string.EMOJIS)));

                    ArrayList<Integer> freeList = Utility.getArrayIdFreemium(relevan.getId());

                    // Worked case: a bought item gets buyedClickListener for both listeners, so
                    // every tile opens the large image; an unbought one opens the buy dialog
                    // except on freemium tiles.
                    adapter = new SalesDetailGridAdapter(cursor, relevan.isComprado(),
                            relevan.isComprado() ? buyedClickListener : buyClickListener,
                            buyedClickListener, freeList);

                    // The column count comes from Constants.GRID_ITEM.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), Constants.GRID_ITEM);

                    gvReveal.setLayoutManager(gridLayoutManager);

                    gvReveal.setAdapter(adapter);
                    return;
                }
            }
            // A result that no grid takes is closed here; the grid closes its own when it lets go
            // of the adapter.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void update(Relevan relevan) {

    }

    @Override
    public void update() {
        // This needs the grid to be set up: adapter is null before the task delivers rows and
        // after onDetach.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update(Sticker sticker) {

    }
}
