// Stand-in for XUI (com.xuexiang.xui), written from this app's calls; not the library itself.
package com.xuexiang.xui.utils;

/**
 * Stand-in for XUI's ColorUtils (colour arithmetic).
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** Returns color with its alpha replaced by alpha (0..1). */
    public static int setColorAlpha(int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return (color & 0x00FFFFFF) | (a << 24);
    }
}
