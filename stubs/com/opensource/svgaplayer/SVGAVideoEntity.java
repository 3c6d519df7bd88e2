// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAVideoEntity), written from the app's calls: a
// parsed animation. This plain stand-in decodes nothing; it carries a frame count and rate so players can
// time one pass, and an (empty) image map that clear() empties.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SVGAVideoEntity {
    private boolean antiAlias = true;
    private final int frames;
    private final int FPS;
    private final HashMap<String, Bitmap> imageMap = new HashMap<>();
    /** The sprites; none, as this stand-in decodes nothing. */
    private final List<Object> spriteList = new ArrayList<>();

    public SVGAVideoEntity(int frames, int fps) {
        this.frames = frames;
        this.FPS = fps;
    }

    public boolean getAntiAlias() {
        return antiAlias;
    }

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
    }

    public int getFrames() {
        return frames;
    }

    public int getFPS() {
        return FPS;
    }

    public List<Object> getSpriteList() {
        return spriteList;
    }

    public void clear() {
        imageMap.clear();
    }
}
