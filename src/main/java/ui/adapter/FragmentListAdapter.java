/*
 * Feeds a ViewPager2 from a list of fragments: the page count is the list size, and each position
 * returns the fragment stored at that index.
 */
package ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FragmentListAdapter extends FragmentStateAdapter {
    public final List fragments;

    public FragmentListAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList fragments) {
        super(fragmentManager, lifecycle);
        // The list is kept by reference, so adding to it later changes the page count.
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
