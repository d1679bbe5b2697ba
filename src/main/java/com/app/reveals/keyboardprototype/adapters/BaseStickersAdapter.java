/*
 * Grid counterpart of the sticker list for a GridView in the soft keyboard: each cell shows a
 * thumbnail, and a tap sends the full sticker to the target app and records it in recents.
 * Subclasses fill the parallel lists iconIds (full images, stored as view ids), iconMiniIds
 * (thumbnails shown) and stickerList, which are all read by the same position. A cell is unlocked
 * when the set is bought or when FreemiumUtils.getValidFreemiumPosition accepts its position
 * against freemiumsIds.
 */
package com.app.reveals.keyboardprototype.adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.reveals.R;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.general.Constants;
import com.app.reveals.keyboardprototype.data.KeyBoardInstance;
import com.app.reveals.keyboardprototype.googleviews.SoftKeyboard;
import com.app.reveals.keyboardprototype.utils.TopApplicationUtils;
import com.app.reveals.model.Sticker;
import com.app.reveals.ui.views.SquareImageView;
import com.app.reveals.utils.FreemiumUtils;
import com.app.reveals.utils.MenuManager;
import com.app.reveals.utils.SharedUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseStickersAdapter extends BaseAdapter {

    protected ArrayList<Integer> iconIds;
    protected ArrayList<Integer> iconMiniIds;
    /**
     * The pager passes null here for recents and favourites, but there isBuyed is true, and since
     * || checks it first, FreemiumUtils is not called.
     */
    protected ArrayList<Integer> freemiumsIds;
    protected List<Sticker> stickerList;
    protected boolean isGif;
    protected boolean isBuyed;
    protected SoftKeyboard emojiKeyboardService;

    /**
     * CONSTRUCTORES
     */

    public BaseStickersAdapter(SoftKeyboard emojiKeyboardService) {
        this.emojiKeyboardService = emojiKeyboardService;
    }

    @Override
    public int getCount() {
        return iconIds.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // View-holder reuse: inflate once, then take the holder from the tag of recycled views.
        if (convertView == null) {
            // With a null root, the inflater attaches nothing and applies no parent layout params
            // to the item.
            convertView = LayoutInflater.from(emojiKeyboardService).inflate(R.layout.lay_sales_detail_grid_item_buyed,null);
            holder = new ViewHolder();
            holder.imageView = (SquareImageView) convertView.findViewById(R.id.ivPhoto);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is rebuilt on each call because recycled cells change position; the same
        // unlock test drives the alpha below.
        holder.imageView.setOnClickListener(isBuyed || FreemiumUtils.getValidFreemiumPosition(position, freemiumsIds) ? new BuyedClickListener(position) : new NoBuyedClickListener());
        holder.imageView.setAdjustViewBounds(true);
        // The id is the full-size resource while Glide shows the mini one, and the click listener
        // builds the shared file from this id.
        holder.imageView.setId(iconIds.get(position));
        holder.imageView.setAlpha(isBuyed || FreemiumUtils.getValidFreemiumPosition(position, freemiumsIds) ? 1.0f : 0.5f);
        if (isGif) {
            // Thumbnails are decoded at 120x120 from iconMiniIds.
            Glide.with( holder.imageView.getContext() )
                    .load( iconMiniIds.get(position) )
                    .asGif()
                    .centerCrop()
                    .override( 120, 120 )
                    .into( holder.imageView );
        } else {
            Glide.with( holder.imageView.getContext() )
                    .load( iconMiniIds.get(position) )
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override( 120, 120 )
                    .into( holder.imageView );
        }
        return convertView;
    }

    private static class ViewHolder
    {
        public SquareImageView imageView;
    }

    /**
     * LISTENERS
     */

    public class NoBuyedClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            MenuManager.goHome(view.getContext(), true);
        }
    }

    public class BuyedClickListener implements View.OnClickListener {

        private int position;

        public BuyedClickListener(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View v) {
            try {
                File pngFile = SharedUtils.generateSharedFile(v.getContext(), v.getId(), isGif);
                // Same routing as the RecyclerView variant: the chooser when the target cannot
                // take committed images, or for the package named by that literal; otherwise an
                // inline commit.
                if ((!KeyBoardInstance.getInstance().isImgCompatibility() && TopApplicationUtils.notTopMessageApplication(KeyBoardInstance.getInstance().getPkgName())) || KeyBoardInstance.getInstance().getPkgName().equalsIgnoreCase("com.facebook.orca")) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        shareIntent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET );
                    } else {
                        shareIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_DOCUMENT );
                    }
                    shareIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    shareIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
                    shareIntent.setType( Constants.TYPE );
                    Uri uri = FileProvider.getUriForFile( v.getContext(), "com.example.stickerkeyboard.fileprovider", pngFile );
                    shareIntent.putExtra( Intent.EXTRA_STREAM, uri );
                    Intent openInChooser = Intent.createChooser( shareIntent, v.getContext().getString(R.string.send_to) );
                    // setFlags replaces every earlier flag on the chooser intent.
                    openInChooser.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    v.getContext().startActivity( openInChooser );
                } else {
                    emojiKeyboardService.doCommitContent("",isGif ? "image/gif" : "image/png",pngFile);
                }
                RelevansDBDAO dbdao = new RelevansDBDAO(emojiKeyboardService);
                Sticker sti = stickerList.get(position);
                if(sti != null) {
                    long code = dbdao.insertRecents(sti);
                    // -1 from insertRecents is treated as no insert, so the existing recents row
                    // is updated.
                    if(code == -1) {
                        dbdao.updateRecents(sti);
                    }
                }
            } catch (Exception e) {
                // Failures are printed and not rethrown, so the tap ends quietly.
                e.printStackTrace();
            }
        }
    }

}
