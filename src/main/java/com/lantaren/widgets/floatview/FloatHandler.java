/*
 * Concrete FloatHandlerBase: weak manager reference plus a main-thread handler.
 */
package com.lantaren.widgets.floatview;

public final class FloatHandler extends FloatViewManager.FloatHandlerBase {
    public FloatHandler(FloatViewManager manager) {
        super(manager);
    }
}
