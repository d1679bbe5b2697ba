/*
 * Drives the first tutorial page. Its single button asks the fragment's PagerChangeListener to
 * show index 1, the sales page. initPresenter has to be called after the fragment's view is
 * created, because the button is looked up in it.
 */
package com.app.reveals.ui.tutorial.manager;

import android.view.View;
import android.widget.Button;

import com.app.reveals.R;
import com.app.reveals.ui.tutorial.fragments.TutorialPageWelcomeFragment;
import com.app.reveals.ui.tutorial.intefaces.PageWelcomeManager;

public class PageWelcomePresenter implements PageWelcomeManager, View.OnClickListener {

    private TutorialPageWelcomeFragment pageWelcomeFragment;

    private Button bNext;

    public PageWelcomePresenter(TutorialPageWelcomeFragment pageWelcomeFragment) {
        this.pageWelcomeFragment = pageWelcomeFragment;
    }

    public void initPresenter() {
        initViews();
        initListener();
    }

    @Override
    public void initViews() {
        bNext = (Button) getView().findViewById(R.id.bNext);
    }

    @Override
    public void initListener() {
        bNext.setOnClickListener(this);
    }

    @Override
    public void nextPage() {
        // Skips the page change when the fragment was given no listener.
        if (pageWelcomeFragment.getPagerChangeListener() != null) {
            pageWelcomeFragment.getPagerChangeListener().changePage(1);
        }
    }

    private View getView() {
        return pageWelcomeFragment.getView();
    }

    @Override
    public void onClick(View v) {
        // Only bNext is registered with this listener, so any click means go forward.
        nextPage();
    }
}
