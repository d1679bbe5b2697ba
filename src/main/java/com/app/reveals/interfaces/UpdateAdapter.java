/*
 * Callback contract for refreshing an adapter fully, or for one Relevan or one Sticker.
 */
package com.app.reveals.interfaces;

import com.app.reveals.model.Relevan;
import com.app.reveals.model.Sticker;

public interface UpdateAdapter {

    void update();

    void update(Relevan relevan);

    void update(Sticker sticker);
}
