package com.app.reveals.ui.tutorial.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.reveals.R;
import com.app.reveals.ui.tutorial.intefaces.PagerChangeListener;
import com.app.reveals.ui.tutorial.manager.PageSalesPresenter;

public class TutorialPageSalesFragment extends Fragment {

    private PagerChangeListener pagerChangeListener;

    public static TutorialPageSalesFragment newInstance() {
        return new TutorialPageSalesFragment();
    }

    public void configListener(PagerChangeListener pagerChangeListener) {
        this.pagerChangeListener = pagerChangeListener;
    }

    public PagerChangeListener getPagerChangeListener() {
        return pagerChangeListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial_page_sales, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter reads getView(), which is set from here on.
        if (getView() != null) {
            new PageSalesPresenter(this).initPresenter();
        }
    }
}
