// Stand-in for the NetEase IM SDK's com.netease.nimlib.network.d (not served by any registry): the listener of a network check, which the app's merged callback class implements.
package com.netease.nimlib.network;

public interface d {
    void onNetworkCheckResult(boolean available);
}
