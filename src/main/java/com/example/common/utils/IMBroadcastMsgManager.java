/*
 * Singleton that registers the shared broadcastObserver for NIM broadcast messages when its
 * lifecycle owner is created, and unregisters it when the owner is destroyed. It must be added as
 * an observer to a Lifecycle for either callback to run. The true or false argument selects
 * registering or unregistering.
 */
package com.example.common.utils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.example.common.event.ImEventObserver;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

public final class IMBroadcastMsgManager implements DefaultLifecycleObserver {


    public static final IMBroadcastMsgManager INSTANCE = new IMBroadcastMsgManager();
    public static final String SERVICE_NAME = "NimService";
    public static final Gson gson = new Gson();

    public static final ImEventObserver broadcastObserver = new ImEventObserver(1);

    private IMBroadcastMsgManager() {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(broadcastObserver, true);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(broadcastObserver, false);
    }

}
