/*
 * Supplies a ViewPager2 with exactly three pages, each fragment built by
 * MainFragmentFactory.getFragment from its position.
 */
package cn.ralvovex.arrrt.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.ralvovex.arrrt.factorys.MainFragmentFactory;

public class MainFragmentStateAdapter extends FragmentStateAdapter {
    public MainFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return MainFragmentFactory.getFragment(position);
    }

    @Override
    public int getItemCount() {
        // The factory is asked only for positions 0, 1 and 2.
        return 3;
    }
}
