/*
 * Callback for a click on a view that shows a Relevan, passing both.
 */
package com.app.reveals.interfaces;

import android.view.View;

import com.app.reveals.model.Relevan;

public interface InAppInterfaceListener {
    public void onClick(Relevan relevan, View view);
}
