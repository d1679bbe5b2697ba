/*
 * Emoji adapter fed with fixed lists: it casts the context to SoftKeyboard and stores the emoji
 * texts and icon ids in the inherited fields.
 */
package com.app.reveals.keyboardprototype.adapters;

import android.content.Context;

import com.app.reveals.keyboardprototype.googleviews.SoftKeyboard;

import java.util.ArrayList;

public class StaticEmojiAdapter extends BaseEmojiAdapter {

    public StaticEmojiAdapter(Context context, ArrayList<String> iconText, ArrayList<Integer> iconIds) {
        super((SoftKeyboard) context);
        //Create the adapter
        emojiTexts = iconText;
        this.iconIds = iconIds;
    }

}
