package com.app.reveals.keyboardprototype.general;

public class BuildConfig {
    public static final String APP = "com.example.stickerkeyboard";
}
