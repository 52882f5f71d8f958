/*
 * Supplies a ViewPager with fragments in the order they were passed to addFragment: the page count
 * is the list size, and getItem returns the stored instance at that position.
 */
package com.renrivo.skweb.Utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {


    private final List<Fragment> fragments;


    public FragmentListAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
