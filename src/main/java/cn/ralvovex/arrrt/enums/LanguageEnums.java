/*
 * Maps each supported language tag to the string resource for its display name, and falls back to
 * English for any tag it does not know.
 */
package cn.ralvovex.arrrt.enums;

import cn.ralvovex.arrrt.R;

public enum LanguageEnums {
    ZH(R.string.str_language_zh, "zh"),
    EN(R.string.str_language_en, "en"),
    ;

    private int id;
    private String tag;

    LanguageEnums(int id, String tag) {
        this.id = id;
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public static int getStrIdByTag(String tag) {
        for (LanguageEnums value : values()) {
            // Calling equals on the constant's tag makes a null argument fail the match instead of
            // throwing.
            if (value.getTag().equals(tag)) {
                return value.getId();
            }
        }
        // Reached for any unlisted tag, such as "fr", or for null.
        return EN.getId();
    }

}
