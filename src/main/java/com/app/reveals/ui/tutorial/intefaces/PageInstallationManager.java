/*
 * Actions of the last tutorial page: moving back, opening settings, finishing.
 */
package com.app.reveals.ui.tutorial.intefaces;

public interface PageInstallationManager {

    void initViews();

    void initListener();

    void homePage();

    void prevPage();

    void settingsPage();

    void saveTutorial();

}
