// Stand-in for ExoPlayer 2's NetworkTypeObserver (com.google.android.exoplayer2.util, not served by any registry): reports the network type to its listeners.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike ExoPlayer, no connectivity broadcast is watched here, so each listener hears the type
 * only once, when it registers.
 */
public final class NetworkTypeObserver {
    public static final int NETWORK_TYPE_UNKNOWN = 0;
    public static final int NETWORK_TYPE_OFFLINE = 1;
    public static final int NETWORK_TYPE_WIFI = 2;
    private static NetworkTypeObserver instance;
    private final Context context;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private NetworkTypeObserver(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NetworkTypeObserver getInstance(Context context) {
        if (instance == null) instance = new NetworkTypeObserver(context);
        return instance;
    }

    public void register(Listener listener) {
        listeners.add(listener);
        abzjqhgw(this, listener);
    }

    public int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NETWORK_TYPE_OFFLINE;
        // Any connected network that is not Wi-Fi gives unknown here, whereas ExoPlayer reports
        // the cellular generation or Ethernet.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_TYPE_WIFI : NETWORK_TYPE_UNKNOWN;
    }

    /** Tells one listener the current network type (R8 short name the app calls). */
    public static void abzjqhgw(NetworkTypeObserver observer, Listener listener) {
        listener.onNetworkTypeChanged(observer.getNetworkType());
    }

    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }
}
