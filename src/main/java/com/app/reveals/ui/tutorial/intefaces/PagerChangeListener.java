package com.app.reveals.ui.tutorial.intefaces;

/**
 * pos is a TutorialAdapter index, from 0 to 2.
 */
public interface PagerChangeListener {

    /**
     * Se encarga de cambiar de página
     *
     * @param pos Posición
     */
    void changePage(int pos);

}
