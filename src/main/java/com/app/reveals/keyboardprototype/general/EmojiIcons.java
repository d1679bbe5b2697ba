package com.app.reveals.keyboardprototype.general;

import com.app.reveals.R;
import com.app.reveals.keyboardprototype.utils.Utility;

import java.util.ArrayList;

/**
 * Placeholder icons of the emoji page, one per entry of EmojiTexts.allEmojiTexts and in the same
 * order.
 */
public interface EmojiIcons {

    ArrayList<Integer> allIconsId = Utility.initArrayList(new int[]{
            R.mipmap.emoji_01,
            R.mipmap.emoji_02,
            R.mipmap.emoji_03,
            R.mipmap.emoji_04,
            R.mipmap.emoji_05,
            R.mipmap.emoji_06,
            R.mipmap.emoji_07,
            R.mipmap.emoji_08,
            R.mipmap.emoji_09,
            R.mipmap.emoji_10,
            R.mipmap.emoji_11,
            R.mipmap.emoji_12});
}
