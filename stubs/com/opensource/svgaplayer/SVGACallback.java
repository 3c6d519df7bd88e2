// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGACallback), written from the app's calls (the app
// overrides any subset, and onStep with the frame only): what an SVGAImageView reports while playing.
package com.opensource.svgaplayer;

public interface SVGACallback {
    default void onPause() {
    }

    default void onFinished() {
    }

    default void onRepeat() {
    }

    default void onStep(int frame) {
    }
}
