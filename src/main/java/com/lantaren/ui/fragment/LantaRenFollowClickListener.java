/*
 * Click handler that asks the fragment's view model to follow. It passes two fixed callback
 * instances and the RoomStateListener given at construction.
 */
package com.lantaren.ui.fragment;

import android.view.View;

import com.lantaren.base.RoomStateListener;

public final class LantaRenFollowClickListener implements View.OnClickListener {
    public final RoomStateListener callback;
    public final MainVoiceFollowListFragment fragment;

    public LantaRenFollowClickListener(MainVoiceFollowListFragment mainVoiceFollowListFragment, RoomStateListener roomStateListener) {
        this.fragment = mainVoiceFollowListFragment;
        this.callback = roomStateListener;
    }

    @Override
    public final void onClick(View view) {
        MainVoiceFollowListFragment mainVoiceFollowListFragment = this.fragment;
        RoomStateListener roomStateListener = this.callback;
        MainVoiceFollowListFragment.Companion companion = MainVoiceFollowListFragment.Companion;
        // Every click makes a new follow call. The same stored listener is forwarded each time.
        mainVoiceFollowListFragment.getViewModel().follow(MainVoiceFollowListFragment$createRoomHeaderView$1$1$1.INSTANCE, MainVoiceFollowListFragment$createRoomHeaderView$1$1$2.INSTANCE, roomStateListener);
    }
}
