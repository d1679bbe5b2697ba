/*
 * Shows sticker drawables as square cells in a RecyclerView inside the soft keyboard and sends a
 * tapped sticker to the app being typed into. Subclasses fill iconIds, stickerList, isGif and
 * isBuyed, and iconIds and stickerList are read by the same position, so they must match in order
 * and length. Each bound view carries its drawable resource id as its view id, which the send
 * listener reads to build the file. Unbought cells are dimmed and call MenuManager.goHome instead,
 * while a sent sticker is stored in recents.
 */
package com.app.reveals.keyboardprototype.adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.reveals.R;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.general.Constants;
import com.app.reveals.keyboardprototype.data.KeyBoardInstance;
import com.app.reveals.keyboardprototype.googleviews.SoftKeyboard;
import com.app.reveals.keyboardprototype.utils.TopApplicationUtils;
import com.app.reveals.model.Sticker;
import com.app.reveals.utils.MenuManager;
import com.app.reveals.utils.SharedUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseStickerRecyclerAdapter extends RecyclerView.Adapter<BaseStickerRecyclerAdapter.ViewHolder> {

    /**
     * Drawable resource ids, one per cell; getItemCount returns its size, so it must be set before
     * the adapter is attached.
     */
    protected ArrayList<Integer> iconIds;
    protected List<Sticker> stickerList;
    /**
     * Chooses Glide's GIF path and the image/gif MIME type when committing.
     */
    protected boolean isGif;
    /**
     * Decides between full opacity with the send listener and half alpha with the goHome listener.
     */
    protected boolean isBuyed;
    protected SoftKeyboard emojiKeyboardService;

    /**
     * CONSTRUCTORES
     */

    public BaseStickerRecyclerAdapter(SoftKeyboard emojiKeyboardService) {
        this.emojiKeyboardService = emojiKeyboardService;
    }

    @Override
    public BaseStickerRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int intViewType) {
        int screenWidth = parent.getResources().getDisplayMetrics().widthPixels;
        // Four cells per screen width minus a margin; a screen 1080 px wide gives 1080 / 4 - 20 =
        // 250 px square cells.
        int w = screenWidth / 4 - 20;
        ImageView ivPhoto = new ImageView(parent.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w,w);
        ivPhoto.setLayoutParams(layoutParams);
        ivPhoto.requestLayout();
        return new ViewHolder(ivPhoto);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A new listener is made on every bind because the send listener captures the position,
        // and recycled views change position.
        holder.imageView.setOnClickListener(isBuyed ? new BuyedClickListener(position) : new NoBuyedClickListener());
        holder.imageView.setAdjustViewBounds(true);
        holder.imageView.setImageResource(iconIds.get(position));
        // The view id holds the drawable resource id, which BuyedClickListener reads with getId to
        // generate the shared file.
        holder.imageView.setId(iconIds.get(position));
        holder.imageView.setAlpha(isBuyed ? 1.0f : 0.5f);
        // Glide then replaces the resource set above with a 100x100 thumbnail; the static path
        // caches both source and transformed images on disk.
        if (isGif) {
            Glide.with( holder.imageView.getContext() )
                    .load( iconIds.get(position) )
                    .asGif()
                    .centerCrop()
                    .override( 100, 100 )
                    .into( holder.imageView );
        } else {
            Glide.with( holder.imageView.getContext() )
                    .load( iconIds.get(position) )
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override( 100, 100 )
                    .priority(Priority.NORMAL)
                    .into( holder.imageView );
        }
    }

    @Override
    public int getItemCount() {
        return iconIds.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ViewHolder(ImageView v) {
            super(v);
            imageView = v;
        }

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
                // Builds the file from the drawable id stored as the view id; isGif selects the
                // format.
                File pngFile = SharedUtils.generateSharedFile(v.getContext(), v.getId(), isGif);
                // Opens a share chooser when the target does not accept committed images and
                // TopApplicationUtils.notTopMessageApplication holds for its package, or whenever
                // the package equals that string ignoring case; otherwise the image is committed
                // inline.
                if ((!KeyBoardInstance.getInstance().isImgCompatibility() && TopApplicationUtils.notTopMessageApplication(KeyBoardInstance.getInstance().getPkgName())) || KeyBoardInstance.getInstance().getPkgName().equalsIgnoreCase("com.facebook.orca")) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET was deprecated at API 21 in favour of
                    // FLAG_ACTIVITY_NEW_DOCUMENT, so the flag is picked by platform level.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        shareIntent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET );
                    } else {
                        shareIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_DOCUMENT );
                    }
                    shareIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                    // NEW_TASK lets an activity start from a context that is not an activity, and
                    // the read grant lets the receiving app open the content URI.
                    shareIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
                    shareIntent.setType( Constants.TYPE );
                    // The authority must match a FileProvider declared in the manifest, or
                    // getUriForFile throws and the catch below ends the tap.
                    Uri uri = FileProvider.getUriForFile( v.getContext(), "com.example.stickerkeyboard.fileprovider", pngFile );
                    shareIntent.putExtra( Intent.EXTRA_STREAM, uri );
                    Intent openInChooser = Intent.createChooser( shareIntent, v.getContext().getString(R.string.send_to) );
                    // setFlags replaces every flag on the chooser intent, leaving only NEW_TASK.
                    openInChooser.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    v.getContext().startActivity( openInChooser );
                } else {
                    // Commits the file straight into the editor with an empty description.
                    emojiKeyboardService.doCommitContent("",isGif ? "image/gif" : "image/png",pngFile);
                }
                RelevansDBDAO dbdao = new RelevansDBDAO(emojiKeyboardService);
                Sticker sti = stickerList.get(position);
                if(sti != null) {
                    long code = dbdao.insertRecents(sti);
                    Log.d("DAO","RECENTS ADD "+code);
                    // The code treats -1 from insertRecents as the row not being inserted and
                    // updates the existing entry instead.
                    if(code == -1) {
                        code = dbdao.updateRecents(sti);
                        Log.d("DAO","RECENTS UPDATE "+code);
                    }
                }
            } catch (Exception e) {
                // A failure in building, sending or recording is logged and not rethrown, so the
                // tap just ends.
                Log.e("EMOJIKEYBOARD", "ERROR: " + e.toString());
            }
        }
    }

}
