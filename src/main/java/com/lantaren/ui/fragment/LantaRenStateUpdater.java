/*
 * Writes the video flag into a session's room state. It does nothing when the session or its room
 * state is null.
 */
package com.lantaren.ui.fragment;

import com.lantaren.bean.RoomState;
import com.lantaren.services.LantaRenService;

public final class LantaRenStateUpdater {
    public final LantaRenService.RoomSession listener;

    public LantaRenStateUpdater(LantaRenService.RoomSession localBinder) {
        this.listener = localBinder;
    }

    /**
     * z is stored as videoOn.
     */
    public final void applyState(boolean z) {
        RoomState roomState;
        LantaRenService.RoomSession localBinder = this.listener;
        if (localBinder == null || (roomState = localBinder.getRoomState()) == null) {
            return;
        }
        roomState.videoOn = z;
    }
}
