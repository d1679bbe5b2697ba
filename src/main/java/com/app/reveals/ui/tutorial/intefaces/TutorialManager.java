/*
 * Setup steps for the screen that hosts the tutorial pager.
 */
package com.app.reveals.ui.tutorial.intefaces;

public interface TutorialManager {

    void initViews();

    void initValues();

}
