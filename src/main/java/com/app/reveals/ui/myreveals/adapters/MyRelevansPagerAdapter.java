package com.app.reveals.ui.myreveals.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.reveals.ui.myreveals.fragments.MyRevealsDetailFragment;

/**
 * One page per bought pack; page i shows the bought pack at position i.
 */
public class MyRelevansPagerAdapter extends FragmentStatePagerAdapter {

    private int count;

    public MyRelevansPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return MyRevealsDetailFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return count;
    }
}
