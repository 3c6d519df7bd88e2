// Stand-in for SVGAPlayer (com.opensource.svgaplayer.utils.SVGAScaleInfo), written from the app's calls:
// the scale a drawer works out for a frame; only created by the app, so it holds nothing.
package com.opensource.svgaplayer.utils;

public class SVGAScaleInfo {
}
