/*
 * Tells whether a package name is outside a fixed list of five messaging-app package names,
 * ignoring case.
 */
package com.app.reveals.keyboardprototype.utils;

public class TopApplicationUtils {

    // Not App messages
    public static boolean notTopMessageApplication(String runningApp) {
        // A null runningApp throws NullPointerException, and an empty string returns true.
        return !runningApp.equalsIgnoreCase("com.whatsapp")
                && !runningApp.equalsIgnoreCase("jp.naver.line.android")
                && !runningApp.equalsIgnoreCase("com.snapchat.android")
                && !runningApp.equalsIgnoreCase("com.skype.raider")
                && !runningApp.equalsIgnoreCase("org.telegram.messenger");

    }
}
