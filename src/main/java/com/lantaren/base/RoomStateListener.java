/*
 * Callback told when a room feature switches between enabled and disabled.
 */
package com.lantaren.base;

public interface RoomStateListener {
    void onEnabledChanged(boolean enabled);
}
