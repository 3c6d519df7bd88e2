// Stand-in for VAP (com.tencent.qgame.animplayer.inter.IAnimListener), written from the app's calls: what
// an AnimView reports while it plays. Every method has a default so a listener overrides only what it
// uses.
package com.tencent.qgame.animplayer.inter;

import com.tencent.qgame.animplayer.AnimConfig;

public interface IAnimListener {
    default boolean onVideoConfigReady(AnimConfig config) {
        return true;
    }

    default void onVideoStart() {
    }

    default void onVideoRender(int frameIndex, AnimConfig config) {
    }

    default void onVideoComplete() {
    }

    default void onVideoDestroy() {
    }

    default void onFailed(int errorType, String errorMsg) {
    }
}
