package com.app.reveals.ui.tutorial.intefaces;

/**
 * Presenter contract for the first tutorial page (index 0).
 */
public interface PageWelcomeManager {

    /**
     * Se encarga de inicilaizar las vistas
     */
    void initViews();

    /**
     * Se encarga de inicializar el listener
     */
    void initListener();

    /**
     * Se encarga de sobrepasar de pagina
     */
    void nextPage();

}
