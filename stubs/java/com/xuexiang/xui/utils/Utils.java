// Stand-in for XUI (com.xuexiang.xui), written from this app's calls; not the library itself.
package com.xuexiang.xui.utils;

/**
 * Stand-in for XUI's Utils (argument checks).
 */
public final class Utils {
    private Utils() {
    }

    public static void checkNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
}
