/*
 * Contract for a GL rendering surface: lifecycle, context binding, buffer swaps, texture id and
 * sizing.
 */
package com.tencent.qgame.animplayer;

public interface GlSurface {
    void destroy();

    int getTextureId();

    void initialize();

    void makeCurrent();

    void release();

    void setListener(ScaleOnLayoutChangeListener aListener);

    void setSize(int width, int height);

    void swapBuffers();
}
