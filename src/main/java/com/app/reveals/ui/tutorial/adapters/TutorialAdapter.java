/*
 * Supplies the three tutorial pages to a pager, in a fixed order: welcome, sales, then
 * installation. Each page is built fresh through its factory method and handed the same
 * PagerChangeListener. That listener is what lets a page's buttons move the pager to another
 * index.
 */
package com.app.reveals.ui.tutorial.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.reveals.ui.tutorial.fragments.TutorialPageInstallationFragment;
import com.app.reveals.ui.tutorial.fragments.TutorialPageSalesFragment;
import com.app.reveals.ui.tutorial.fragments.TutorialPageWelcomeFragment;
import com.app.reveals.ui.tutorial.intefaces.PagerChangeListener;

public class TutorialAdapter extends FragmentStatePagerAdapter {

    private static final int PAGE_0 = 0;
    private static final int PAGE_1 = 1;
    private static final int PAGE_2 = 2;

    private static final int NUM_PAGES = 3;

    /**
     * Passed on to every page that getItem builds; the adapter itself never calls it.
     */
    private PagerChangeListener pagerChangeListener;

    public TutorialAdapter(FragmentManager fm, PagerChangeListener pagerChangeListener) {
        super(fm);
        this.pagerChangeListener = pagerChangeListener;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Position 0 goes to the welcome page. Default falls through to PAGE_0, so an index
        // outside 0..2 also yields the welcome page rather than leaving fragment unassigned.
        switch (position) {
            default:
            case PAGE_0:
                fragment = TutorialPageWelcomeFragment.newInstance();
                ((TutorialPageWelcomeFragment) fragment).configListener(pagerChangeListener);
                break;
            case PAGE_1:
                fragment = TutorialPageSalesFragment.newInstance();
                ((TutorialPageSalesFragment) fragment).configListener(pagerChangeListener);
                break;
            case PAGE_2:
                fragment = TutorialPageInstallationFragment.newInstance();
                ((TutorialPageInstallationFragment) fragment).configListener(pagerChangeListener);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The pager only asks for positions 0..2, which matches the three cases in getItem.
        return NUM_PAGES;
    }

}
