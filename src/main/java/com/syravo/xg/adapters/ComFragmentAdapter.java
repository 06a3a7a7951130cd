/*
 * Returning POSITION_NONE from getItemPosition makes the pager rebuild every page after a change.
 * Item ids come from each fragment's identity, so a new fragment at an old position is not
 * mistaken for the one already added there. removeAllFragment takes the old pages out of the
 * FragmentManager before the new list replaces them.
 */
package com.syravo.xg.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter over a list of page fragments; the list can be replaced, dropping the old pages.
 */
public class ComFragmentAdapter extends FragmentPagerAdapter {

    private final FragmentManager fm;
    /**
     * The adapter holds its own list; the constructor and setData copy entries into it.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public ComFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fm = fm;
        this.fragments.addAll(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Each page counts as changed, so notifyDataSetChanged makes the pager drop and re-add
        // every page.
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds a fragment's tag from this id; an identity-based id gives a
        // new instance a new tag instead of reusing the old fragment at that position.
        return System.identityHashCode(fragments.get(position));
    }

    public void setData(List<? extends Fragment> list) {
        fragments.clear();
        fragments.addAll(list);
        notifyDataSetChanged();
    }

    public void removeAllFragment() {
        // An empty keep list removes every current fragment.
        removeAllFragment(new ArrayList<Fragment>());
    }

    public void removeAllFragment(List<? extends Fragment> list) {
        // Fragments also present in the new list are left in place; the rest are removed at once,
        // before setData refreshes the pager.
        if (!fragments.isEmpty()) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment fragment : fragments) {
                if (!list.contains(fragment)) {
                    transaction.remove(fragment);
                }
            }
            // The commit runs now, so the removals are finished before the pager asks for the new
            // pages.
            transaction.commitNowAllowingStateLoss();
        }
        setData(list);
    }
}
