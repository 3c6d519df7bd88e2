// Stand-in for the listener type that VAP's GL surface contract (com.tencent.qgame.animplayer.GlSurface,
// a library internal in the tree) takes in setListener; nothing calls a member of it.
package com.tencent.qgame.animplayer;

public interface ScaleOnLayoutChangeListener {
}
