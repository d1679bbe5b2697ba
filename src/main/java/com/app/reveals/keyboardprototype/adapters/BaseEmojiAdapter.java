package com.app.reveals.keyboardprototype.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.reveals.keyboardprototype.googleviews.SoftKeyboard;

import java.util.ArrayList;

/**
 * Grid adapter for the emoji page. Subclasses fill emojiTexts and iconIds, which are read at the
 * same position: each cell shows the icon, and a tap types the text into the current editor.
 */
public class BaseEmojiAdapter extends BaseAdapter {

    protected ArrayList<String> emojiTexts;
    protected ArrayList<Integer> iconIds;
    protected SoftKeyboard emojiKeyboardService;

    public BaseEmojiAdapter(SoftKeyboard emojiKeyboardService) {
        this.emojiKeyboardService = emojiKeyboardService;
    }

    @Override
    public int getCount() {
        return iconIds.size();
    }

    @Override
    public Object getItem(int i) {
        return emojiTexts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(emojiKeyboardService);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(iconIds.get(position));
        final String text = emojiTexts.get(position);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = emojiKeyboardService.getCurrentInputConnection();
                if (ic != null) {
                    ic.commitText(text, 1);
                }
            }
        });
        return imageView;
    }

}
