/*
 * Drives the last tutorial page through three buttons found in the fragment's view. Back moves the
 * pager to index 1 through the fragment's PagerChangeListener. Settings opens the system
 * input-method settings screen. Next goes home and then stores false under the preference key
 * TUTORIAL. Each view lookup goes through the fragment's current view.
 */
package com.app.reveals.ui.tutorial.manager;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.app.reveals.R;
import com.app.reveals.keyboardprototype.utils.SharedPreferencesHelper;
import com.app.reveals.ui.tutorial.fragments.TutorialPageInstallationFragment;
import com.app.reveals.ui.tutorial.intefaces.PageInstallationManager;
import com.app.reveals.utils.MenuManager;

public class PageInstallationPresenter implements PageInstallationManager, View.OnClickListener {

    private TutorialPageInstallationFragment tutorialPageInstallationFragment;

    private Button bNext;
    private Button bPrev;
    private Button bSettings;

    public PageInstallationPresenter(TutorialPageInstallationFragment fragment) {
        this.tutorialPageInstallationFragment = fragment;
    }

    /**
     * Must run after the fragment's view exists, because initViews reads it. Listeners are
     * attached after lookup because initListener uses the fields that lookup fills.
     */
    public void initPresenter() {
        initViews();
        initListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bSettings:
                settingsPage();
                break;
            case R.id.bPrev:
                prevPage();
                break;
            case R.id.bNext:
                // Navigation runs first and the preference write second; both take their context
                // from the fragment's view.
                homePage();
                saveTutorial();
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews() {
        bNext = (Button) getView().findViewById(R.id.bNext);
        bPrev = (Button) getView().findViewById(R.id.bPrev);
        bSettings = (Button) getView().findViewById(R.id.bSettings);
    }

    @Override
    public void initListener() {
        bNext.setOnClickListener(this);
        bPrev.setOnClickListener(this);
        bSettings.setOnClickListener(this);
    }

    @Override
    public void homePage() {
        MenuManager.goHome(getView().getContext(), true);
    }

    @Override
    public void prevPage() {
        // A fragment without a configured listener ignores the click instead of throwing.
        if (tutorialPageInstallationFragment.getPagerChangeListener() != null) {
            // Index 1 is the sales page in TutorialAdapter's order.
            tutorialPageInstallationFragment.getPagerChangeListener().changePage(1);
        }
    }

    @Override
    public void settingsPage() {
        // Starts the platform screen that lists and enables input methods (keyboards).
        tutorialPageInstallationFragment.startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
    }

    @Override
    public void saveTutorial() {
        SharedPreferencesHelper.setSharedPreferenceBoolean(getView().getContext(), "TUTORIAL", false);
    }

    private View getView() {
        return tutorialPageInstallationFragment.getView();
    }

}
