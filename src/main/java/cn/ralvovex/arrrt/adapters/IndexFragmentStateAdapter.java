/*
 * Backs a ViewPager2 with one IndexFragment per ImageOpusDto in mList. When the user is not VIP
 * and the list holds exactly five items, it adds an extra page built from a null item. getItemId
 * and containsItem key data pages by item id and the extra page by EXTRA_PAGE_ID, so ViewPager2
 * can match fragments to items as they shift. Every mutator changes mList first and then sends the
 * matching notification.
 */
package cn.ralvovex.arrrt.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.fragments.IndexFragment;
import cn.ralvovex.arrrt.utils.UserStatusUtil;

import java.util.ArrayList;
import java.util.Collection;

public class IndexFragmentStateAdapter extends FragmentStateAdapter {

    private ArrayList<ImageOpusDto> mList = new ArrayList<>();
    /** The extra page's id, apart from every item id and from the ids of negative positions. */
    private static final long EXTRA_PAGE_ID = Long.MIN_VALUE;

    public IndexFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Only the extra page lies past the list; it gets an IndexFragment created with null.
        if (position < mList.size()) {
            return IndexFragment.newInstance(mList.get(position));
        }
        return IndexFragment.newInstance(null);
    }

    @Override
    public int getItemCount() {
        // For example, a non-VIP user with 5 items gets 6 pages; with 4 or 6 items, or as a VIP,
        // the count equals the list size. VIP status is read on every call.
        if (!UserStatusUtil.getInstance().isVip() && mList.size() == 5) {
            return mList.size() + 1;
        }
        return mList.size();
    }

    /**
     * A null collection leaves the list as it is; an empty one clears it.
     */
    public IndexFragmentStateAdapter refresh(Collection<ImageOpusDto> items) {
        if (items != null) {
            this.mList.clear();
            this.mList.addAll(items);
            notifyDataSetChanged();
        }
        return this;
    }

    public void clear() {
        this.mList.clear();
        notifyDataSetChanged();
    }

    public void addToEnd(ImageOpusDto item) {
        if (item != null) {
            int start = mList.size();
            mList.add(item);
            notifyItemInserted(start);
        }
    }

    public void insertAtBeginning(ImageOpusDto item) {
        if (item != null) {
            mList.add(0, item);
            notifyItemInserted(0);
        }
    }

    public void replaceItem(int index, ImageOpusDto item) {
        if (item != null && index >= 0 && index < mList.size()) {
            mList.set(index, item);
            notifyItemChanged(index);
        }
    }

    public ImageOpusDto getFirstItem() {
        if (mList.size() > 0) {
            return mList.get(0);
        }
        return null;
    }

    public ImageOpusDto getLastItem() {
        if (mList.size() > 0) {
            return mList.get(mList.size() - 1);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (position >= 0 && mList.size() > position) {
            // Data pages use the item id, so ViewPager2 keeps a page's fragment when items shift.
            return mList.get(position).getId();
        }
        // Negative positions return themselves (for example, -1 gives -1), and every position at
        // or past the list size maps to the single EXTRA_PAGE_ID.
        return position < 0 ? position : EXTRA_PAGE_ID;
    }

    @Override
    public boolean containsItem(long itemId) {
        // The extra page counts as present only while getItemCount exceeds the list size. Once
        // that stops being true, ViewPager2 can drop the extra page's fragment.
        if (itemId == EXTRA_PAGE_ID) {
            return getItemCount() > mList.size();
        }
        // Data pages are found by a linear scan of item ids, so ids must be unique within mList
        // for each fragment to map to one page.
        for (ImageOpusDto item : mList) {
            if (item.getId() == itemId) {
                return true;
            }
        }
        return false;
    }

    public ImageOpusDto getItem(int position) {
        // Positions outside the list, including the extra page, return null.
        if (position >= 0 && position < mList.size()) {
            return mList.get(position);
        }
        return null;
    }
}
