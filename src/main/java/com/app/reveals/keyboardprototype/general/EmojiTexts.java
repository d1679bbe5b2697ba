package com.app.reveals.keyboardprototype.general;

/**
 * Emoji texts of the keyboard's emoji page, in the same order as EmojiIcons.allIconsId.
 */
public interface EmojiTexts {

    String[] allEmojiTexts = new String[]{
            "\uD83D\uDE00",         // grinning face
            "\uD83D\uDE02",         // face with tears of joy
            "\uD83D\uDE0D",         // smiling face with heart-eyes
            "\uD83D\uDE09",         // winking face
            "\uD83D\uDE0E",         // smiling face with sunglasses
            "\uD83D\uDE22",         // crying face
            "\uD83D\uDE21",         // pouting face
            "\uD83D\uDC4D",         // thumbs up
            "\uD83D\uDC4F",         // clapping hands
            "\uD83D\uDE4F",         // folded hands
            "\u2764\uFE0F",         // red heart
            "\uD83C\uDF89"};        // party popper
}
