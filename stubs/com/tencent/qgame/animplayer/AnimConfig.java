// Stand-in for VAP (com.tencent.qgame.animplayer.AnimConfig), written from the app's calls: the size,
// frame count, frame rate and raw json of the animation being played.
package com.tencent.qgame.animplayer;

import org.json.JSONObject;

public class AnimConfig {
    public int width;
    public int height;
    public int fps = 20;
    public int totalFrames;
    public JSONObject jsonConfig;
}
