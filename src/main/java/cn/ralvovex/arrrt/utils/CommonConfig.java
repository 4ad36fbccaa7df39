package cn.ralvovex.arrrt.utils;

/**
 * App-wide settings.
 */
public final class CommonConfig {
    /** Whether the AI entry points are shown. */
    public static final boolean AI_SHOW = true;

    /**
     * Base of every server path; always ends with "/". Set by the system property arrrt.baseUrl,
     * tests may assign it.
     */
    public static String BASE_URL = System.getProperty("arrrt.baseUrl", "http://localhost:8765/");

    private CommonConfig() {
    }
}
