package cn.ralvovex.arrrt;

public final class BuildConfig {
    public static final String APPLICATION_ID = "cn.ralvovex.arrrt";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 1025;
    public static final String VERSION_NAME = "1.25";
}
