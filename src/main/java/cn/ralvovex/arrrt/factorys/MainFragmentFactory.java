/*
 * Creates the three main tab fragments on demand and caches them in a static map keyed by tab
 * index, so switching tabs reuses one instance per index until clearFragment empties the cache.
 */
package cn.ralvovex.arrrt.factorys;

import androidx.fragment.app.Fragment;

import cn.ralvovex.arrrt.fragments.MainFragment;
import cn.ralvovex.arrrt.fragments.MineFragment;
import cn.ralvovex.arrrt.fragments.SpecialFragment;

import java.util.HashMap;

public class MainFragmentFactory {

    /**
     * Static, so cached fragments outlive any single host activity until clearFragment is called.
     */
    private static HashMap<Integer, Fragment> savedFragment = new HashMap<>();

    public static Fragment getFragment(int index) {
        Fragment fragment = savedFragment.get(index);
        if (fragment == null) {
            // Index 0 builds MineFragment, 1 builds MainFragment and 2 builds SpecialFragment,
            // each given its index as the position string.
            switch (index) {
                case 0:
                    fragment = MineFragment.newInstance("0");
                    break;
                case 1:
                    fragment = MainFragment.newInstance("1");
                    break;
                case 2:
                    fragment = SpecialFragment.newInstance("2");
                    break;
                default:
                    break;
            }
            // For an index outside 0–2 this stores null. HashMap then returns null for it again,
            // so the switch reruns on every such call and the result is null.
            savedFragment.put(index, fragment);
        }
        return fragment;
    }

    public static void clearFragment() {
        savedFragment.clear();
    }

}
