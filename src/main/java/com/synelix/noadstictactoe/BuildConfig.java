package com.synelix.noadstictactoe;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.synelix.androidtictactoe";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 15;
    public static final String VERSION_NAME = "1.15";
}
