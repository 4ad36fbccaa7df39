/*
 * Lists the selectable launcher icons, each with an id, a mipmap image, a title string resource, a
 * pro flag, a selected flag and the activity or alias name that carries it. makeDataList marks
 * exactly the constant whose id matches as selected and returns all constants in declaration
 * order. Because enum constants are singletons, the selected flag is state shared across the whole
 * process.
 */
package cn.ralvovex.arrrt.enums;

import cn.ralvovex.arrrt.R;

import java.util.ArrayList;

public enum IconEnums {

    LAUNCHER1(1, R.mipmap.ic_launcher, R.string.str_launcher_1, false, false, "SplashActivity"),
    LAUNCHER2(2, R.mipmap.ic_launcher_2, R.string.str_launcher_2, true, false, "alias.ChangeIcon2"),
    LAUNCHER3(3, R.mipmap.ic_launcher_3, R.string.str_launcher_3, true, false, "alias.ChangeIcon3"),
    LAUNCHER4(4, R.mipmap.ic_launcher_4, R.string.str_launcher_4, true, false, "alias.ChangeIcon4"),
    LAUNCHER5(5, R.mipmap.ic_launcher_5, R.string.str_launcher_5, true, false, "alias.ChangeIcon5"),
    LAUNCHER6(6, R.mipmap.ic_launcher_6, R.string.str_launcher_6, true, false, "alias.ChangeIcon6"),
    ;

    private int id;
    private int image;
    private int title;
    private boolean pro;
    /**
     * The only mutable field; setting it on a constant changes what every holder of that constant
     * sees.
     */
    private boolean selected;
    private String className;

    IconEnums(int id, int image, int title, boolean pro, boolean selected, String className) {
        this.id = id;
        this.image = image;
        this.title = title;
        this.pro = pro;
        this.selected = selected;
        this.className = className;
    }

    /**
     * getClassName prefixes this, so "alias.ChangeIcon2" becomes
     * "cn.ralvovex.arrrt.activity.alias.ChangeIcon2".
     */
    private static final String packageStr = "cn.ralvovex.arrrt.activity.";

    public int getId() {
        return id;
    }

    public int getImage() {
        return image;
    }

    public int getTitle() {
        return title;
    }

    public boolean isPro() {
        return pro;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getClassName() {
        return packageStr + className;
    }

    /**
     * Builds a new list, but it holds the shared constants themselves. makeDataList(3) leaves only
     * LAUNCHER3 selected. An id matching no constant, such as 0, leaves none selected. A later
     * call clears the flags seen through any list returned earlier.
     */
    public static ArrayList<IconEnums> makeDataList(int id) {
        ArrayList<IconEnums> values = new ArrayList<>();
        for (IconEnums value : values()) {
            value.setSelected(value.getId() == id);
            values.add(value);
        }
        return values;
    }


}
