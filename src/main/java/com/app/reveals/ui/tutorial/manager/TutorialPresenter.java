/*
 * Connects the tutorial activity to its pager. It looks up vpTutorial in the activity and installs
 * a TutorialAdapter, passing itself as the pages' PagerChangeListener. From then on, every
 * changePage call from a page presenter ends up as setCurrentItem on the pager.
 */
package com.app.reveals.ui.tutorial.manager;

import android.support.v7.app.AppCompatActivity;

import com.app.reveals.R;
import com.app.reveals.ui.tutorial.adapters.TutorialAdapter;
import com.app.reveals.ui.tutorial.intefaces.PagerChangeListener;
import com.app.reveals.ui.tutorial.intefaces.TutorialManager;
import com.app.reveals.ui.tutorial.views.NonSwipeableViewPager;

public class TutorialPresenter implements TutorialManager, PagerChangeListener {

    private NonSwipeableViewPager vpTutorial;

    private AppCompatActivity activity;

    public TutorialPresenter(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * initViews must run first, since initValues sets the adapter on vpTutorial.
     */
    public void initPresenter() {
        initViews();
        initValues();
    }

    @Override
    public void initViews() {
        vpTutorial = (NonSwipeableViewPager) activity.findViewById(R.id.vpTutorial);
    }

    @Override
    public void initValues() {
        // Passing this makes each page's navigation buttons route back to changePage below.
        TutorialAdapter adapter = new TutorialAdapter(activity.getSupportFragmentManager(), this);
        vpTutorial.setAdapter(adapter);
    }

    @Override
    public void changePage(int pos) {
        // pos follows TutorialAdapter's order: 0 welcome, 1 sales, 2 installation.
        vpTutorial.setCurrentItem(pos);
    }

}
