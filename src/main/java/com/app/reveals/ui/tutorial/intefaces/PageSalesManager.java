/*
 * Setup and back/forward navigation of the middle tutorial page.
 */
package com.app.reveals.ui.tutorial.intefaces;

public interface PageSalesManager {

    void initViews();

    void initValues();

    void initListener();

    void nextPage();

    void prevPage();
}
