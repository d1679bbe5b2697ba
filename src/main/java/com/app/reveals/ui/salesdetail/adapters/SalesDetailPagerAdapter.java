package com.app.reveals.ui.salesdetail.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.reveals.ui.salesdetail.fragments.SalesDetailFragment;

/**
 * One page per pack; page i shows the pack at position i of the items table.
 */
public class SalesDetailPagerAdapter extends FragmentStatePagerAdapter {

    private int count;

    public SalesDetailPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return SalesDetailFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return count;
    }
}
