/*
 * Callbacks for a running combo count, passed as a string, and for its end.
 */
package com.lantaren.widgets.combo_hit_gift;

public interface ComboHitListener {
    void onComboUpdate(String comboCount);

    void onComboEnd();
}
