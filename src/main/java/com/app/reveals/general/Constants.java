/*
 * Holds shared keys, asset file names, layout codes, request codes and package-name strings as
 * compile-time constants, so other classes read one definition. None of these values change at run
 * time. Java inlines constant strings and ints into the classes that use them, so changing a value
 * means recompiling those classes too.
 */
package com.app.reveals.general;

public class Constants {
    public static final String CONDITIONS_HTML = "conditions.html";
    public static final String PRIVATE_HTML = "private.html";
    public static final String SHOW_TUTORIAL = "SHOW_TUTORIAL";
    public static final String TAG = "com.example.stickerkeyboard";
    public static final String JSON_DEMO = "paquetes.json";
    /**
     * GRID_ITEM is what the sticker pages pass to KeyboardSinglePageView.getView, where the emoji
     * page passes 0 instead.
     */
    public static final int GRID_ITEM = 4;
    public static final int LIST_ITEM = 1;
    public static final int RELEVANS_KEY = 1232;
    public static final String EMPTY_SPACE = " ";
    public static final String EMPTY_FIELD = "";
    public static final String PRO = "release";
    public static final String DEV = "debug";
    public static final String REVEAL_DATA = "REVEAL_DATA";
    public static final String REVEAL_POSITION = "REVEAL_POSITION";
    public static final int REQUEST_CODE_SOME_FEATURES_PERMISSIONS = 200;
    public static final String TYPE = "image/*";
    public static final int KEYBOARD_TOP = 0;
    public static final int KEYBOARD_BOTTOM = 1;
    public static final String KEYBOARD_TYPE = "KEYBOARD_TYPE";
    public static final int KEYBOARD_NONE = -1;
    /**
     * Android application package names; the sticker click handlers compare the current target
     * package, ignoring case, with the same text as FB_MSG_PKG.
     */
    public static final String FB_MSG_PKG = "com.facebook.orca";
    public static final String WHATSAPP_PKG = "com.whatsapp";
    public static final String LINE_PKG = "jp.naver.line.android";
    public static final String SKYPE_PKG = "com.skype.raider";
    public static final String TELEGRAM_PKG = "org.telegram.messenger";
    public static final String SNAPCHAT_PKG = "com.snapchat.android";
    public static final String LAUNCH_SERVICE = "LAUNCH_SERVICE";
}
