/*
 * Drives the middle tutorial page, which has two buttons. Back asks the fragment's
 * PagerChangeListener for index 0 (welcome), and next asks for index 2 (installation).
 * initPresenter has to run once the fragment's view exists. The buttons are looked up in that view
 * before listeners are attached.
 */
package com.app.reveals.ui.tutorial.manager;

import android.view.View;
import android.widget.Button;

import com.app.reveals.R;
import com.app.reveals.ui.tutorial.fragments.TutorialPageSalesFragment;
import com.app.reveals.ui.tutorial.intefaces.PageSalesManager;

public class PageSalesPresenter implements PageSalesManager, View.OnClickListener {

    private TutorialPageSalesFragment tutorialPageSalesFragment;

    private Button bPrev;
    private Button bNext;

    public PageSalesPresenter(TutorialPageSalesFragment tutorialPageSalesFragment) {
        this.tutorialPageSalesFragment = tutorialPageSalesFragment;
    }

    public void initPresenter() {
        initViews();
        initValues();
        initListener();
    }

    @Override
    public void initViews() {
        bPrev = (Button) getView().findViewById(R.id.bPrev);
        bNext = (Button) getView().findViewById(R.id.bNext);
    }

    /**
     * Nothing to set for this page; kept so the setup order matches the interface.
     */
    @Override
    public void initValues() {

    }

    @Override
    public void initListener() {
        bPrev.setOnClickListener(this);
        bNext.setOnClickListener(this);
    }

    @Override
    public void nextPage() {
        // With no listener configured on the fragment, a click is silently ignored.
        if (tutorialPageSalesFragment.getPagerChangeListener() != null) {
            tutorialPageSalesFragment.getPagerChangeListener().changePage(2);
        }
    }

    @Override
    public void prevPage() {
        if (tutorialPageSalesFragment.getPagerChangeListener() != null) {
            tutorialPageSalesFragment.getPagerChangeListener().changePage(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch goes by view id, so this one listener serves both buttons. Any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.bPrev:
                prevPage();
                break;
            case R.id.bNext:
                nextPage();
                break;
            default:
                break;
        }
    }

    private View getView() {
        return tutorialPageSalesFragment.getView();
    }

}
