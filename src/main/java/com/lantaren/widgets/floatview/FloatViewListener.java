/*
 * Receives a click on the floating view and its dismissal.
 */
package com.lantaren.widgets.floatview;

public interface FloatViewListener {
    void onFloatClick();
    void onFloatDismiss();
}
