/*
 * Builds every page of the keyboard's ViewPager once in the constructor and serves them by
 * position, with one tab icon each for PagerSlidingTabStrip. Pages are added in a fixed order: the
 * text keyboard, then recents and favourites pages when the database has rows for them, then one
 * page per stored Relevan, and the emoji page last. pages, titles and titlesIcon stay parallel,
 * and getCount reads titles, so every page added must add one title and one icon. The context must
 * be the SoftKeyboard service because it is cast and used to build each adapter.
 */
package com.app.reveals.keyboardprototype.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.app.reveals.R;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.general.Constants;
import com.app.reveals.keyboardprototype.general.EmojiIcons;
import com.app.reveals.keyboardprototype.general.EmojiTexts;
import com.app.reveals.keyboardprototype.googleviews.SoftKeyboard;
import com.app.reveals.keyboardprototype.ui.views.KeyboardSinglePageView;
import com.app.reveals.keyboardprototype.utils.Utility;
import com.app.reveals.model.Relevan;
import com.app.reveals.model.Sticker;
import com.app.reveals.utils.DrawableUtils;
import com.app.reveals.utils.RelevansUtils;
import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

    /**
     * Page views indexed by pager position, parallel to titles and titlesIcon.
     */
    private ArrayList<View> pages;
    private ArrayList<String> titles;
    private ArrayList<Integer> titlesIcon;
    private int keyboardHeight;
    private Context context;
    private SoftKeyboard keyboard;
    private ViewPager pager;

    public EmojiPagerAdapter(Context context, ViewPager pager, int keyboardHeight) {
        this.pager = pager;
        this.keyboardHeight = keyboardHeight;
        this.pages = new ArrayList<>();
        this.titles = new ArrayList<>();
        this.titlesIcon = new ArrayList<>();
        this.context = context;
        // Throws ClassCastException when context is not a SoftKeyboard.
        keyboard = (SoftKeyboard) context;
        pages.add(keyboard.getLatinKeyboardView());
        titles.add("");
        titlesIcon.add(R.mipmap.ic_keyboard_keyboard);
        RelevansDBDAO dbdao = new RelevansDBDAO(context);
        Cursor cRecs = dbdao.getRecents();
        // The cursor is fully read into a list before it is closed.
        List<Sticker> recs = RelevansUtils.getStickersCursor(cRecs);
        cRecs.close();
        // A recents page exists only when recents were non-empty at construction; instantiateItem
        // can refresh it but never adds it later.
        if(recs != null && recs.size() > 0) {
            ArrayList<Integer> imgs = new ArrayList<>();
            ArrayList<Integer> imgs_mini = new ArrayList<>();
            for(Sticker sty : recs) {
                int r = DrawableUtils.getDrawableByName(context, sty.getImagen());
                // Each sticker yields two drawable ids by name: an image named cat gives cat and
                // cat_mini.
                int r_mi = DrawableUtils.getDrawableByName(context, sty.getImagen() + "_mini");
                imgs.add(r);
                imgs_mini.add(r_mi);
            }
            // Recents are shown as bought with no freemium list, so every cell can be sent.
            pages.add(new KeyboardSinglePageView(context, new StaticStickerAdapter(context, imgs, imgs_mini, null, recs, false, true)).getView(Constants.GRID_ITEM, false));
            titles.add("recs");
            titlesIcon.add(R.mipmap.ic_recent_keyboard);
        }
        Cursor cFavs = dbdao.getFavs();
        List<Sticker> favs = RelevansUtils.getStickersCursor(cFavs);
        cFavs.close();
        if(favs != null && favs.size() > 0) {
            ArrayList<Integer> imgs = new ArrayList<>();
            ArrayList<Integer> imgs_mini = new ArrayList<>();
            for(Sticker sty : favs) {
                int r = DrawableUtils.getDrawableByName(context, sty.getImagen());
                int r_mi = DrawableUtils.getDrawableByName(context, sty.getImagen() + "_mini");
                imgs.add(r);
                imgs_mini.add(r_mi);
            }
            pages.add(new KeyboardSinglePageView(context, new StaticStickerAdapter(context, imgs, imgs_mini, null, favs, false, true)).getView(Constants.GRID_ITEM, false));
            titles.add("favs");
            titlesIcon.add(R.mipmap.ic_favs_keyboard);
        }
        // This cursor stays open through the loop because each Relevan's row _id is read from it.
        Cursor cursor = dbdao.getItemsDB();
        List<Relevan> items = RelevansUtils.getDataFromCursor(cursor);
        if(items != null && items.size() > 0) {
            for(int i = 0; i < items.size(); i++) {
                Relevan relevan = items.get(i);
                ArrayList<Integer> imgs_mini = Utility.getArrayIdMini(relevan.getId());
                ArrayList<Integer> imgs = Utility.getArrayId(relevan.getId());
                ArrayList<Integer> freemiums = Utility.getArrayIdFreemium(relevan.getId());
                // Assumes row i of the cursor is the Relevan at index i of items, so its _id
                // selects that set's stickers.
                cursor.moveToPosition(i);
                int idsql = cursor.getInt(cursor.getColumnIndex("_id"));
                Cursor cStickers = dbdao.getStickersById(idsql);
                List<Sticker> items_l = RelevansUtils.getStickersCursor(cStickers);
                cStickers.close();
                int icon_id = DrawableUtils.getDrawableByName(context, relevan.getImagen_keyboard());
                // Sticker sets pass true as getView's second flag and unlock by isComprado plus
                // their freemium positions.
                pages.add(new KeyboardSinglePageView(context, new StaticStickerAdapter(context, imgs, imgs_mini, freemiums, items_l, false, relevan.isComprado())).getView(Constants.GRID_ITEM, true));
                // The tab title falls back to the keyboard image name when the set has no name.
                titles.add(relevan.getNombre() != null ? relevan.getNombre() : relevan.getImagen_keyboard());
                titlesIcon.add(icon_id);
            }
        }
        cursor.close();
        // The emoji page passes 0 and false instead of the sticker grid values.
        pages.add(new KeyboardSinglePageView(context, new StaticEmojiAdapter(context, Utility.initArrayList(EmojiTexts.allEmojiTexts), EmojiIcons.allIconsId)).getView(0, false));
        titles.add("emojis");
        titlesIcon.add(R.mipmap.ic_emoji_keyboard);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // The recents page is rebuilt from the database each time it is shown.
        if(titles.get(position).equalsIgnoreCase("recs")) {
            // The rebuilt view replaces the old one at the same index, so the parallel lists stay
            // aligned.
            RelevansDBDAO dbdao = new RelevansDBDAO(context);
            Cursor cursor = dbdao.getRecents();
            List<Sticker> recs = RelevansUtils.getStickersCursor(cursor);
            cursor.close();
            if(recs != null && recs.size() > 0) {
                ArrayList<Integer> imgs = new ArrayList<>();
                ArrayList<Integer> imgs_mini = new ArrayList<>();
                for(Sticker sty : recs) {
                    int r = DrawableUtils.getDrawableByName(context, sty.getImagen());
                    int r_mi = DrawableUtils.getDrawableByName(context, sty.getImagen() + "_mini");
                    imgs.add(r);
                    imgs_mini.add(r_mi);
                }
                pages.remove(position);
                pages.add(position, new KeyboardSinglePageView(context, new StaticStickerAdapter(context, imgs, imgs_mini, null, recs, false, true)).getView(Constants.GRID_ITEM, false));
                pager.addView(pages.get(position), position, keyboardHeight);
            }
        } else {
            pager.addView(pages.get(position), position, keyboardHeight);
        }
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view stored at this position, so pages must still hold what instantiateItem
        // returned.
        pager.removeView(pages.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public int getPageIconResId(int i) {
        // PagerSlidingTabStrip calls this to draw each tab's icon.
        return titlesIcon.get(i);
    }
}
