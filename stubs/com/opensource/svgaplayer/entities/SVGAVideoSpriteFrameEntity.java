// Stand-in for SVGAPlayer (com.opensource.svgaplayer.entities.SVGAVideoSpriteFrameEntity), written from
// the app's calls: one frame of a sprite; the app only holds it, so it holds nothing.
package com.opensource.svgaplayer.entities;

public class SVGAVideoSpriteFrameEntity {
}
