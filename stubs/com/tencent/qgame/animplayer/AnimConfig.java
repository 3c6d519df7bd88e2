// Stand-in for VAP (com.tencent.qgame.animplayer.AnimConfig), written from the app's calls: the size,
// frame count, frame rate and raw json of the animation being played, and its mask (the tree's copy of
// VAP's MaskConfig, app.animation.mask.FrameBitmapData; null when it has none).
package com.tencent.qgame.animplayer;

import org.json.JSONObject;

public class AnimConfig {
    public int width;
    public int height;
    public int fps = 20;
    public int totalFrames;
    public JSONObject jsonConfig;
    public app.animation.mask.FrameBitmapData maskConfig;
    /** Set when the clip repeats, so reaching its last frame does not end it (read under this R8 name). */
    public boolean abxxcgxq;

    /** The frame count under the R8 name the app reads it by. */
    public int getAbzjqhgw() {
        return totalFrames;
    }
}
