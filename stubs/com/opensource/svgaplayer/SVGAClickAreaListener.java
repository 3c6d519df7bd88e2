// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAClickAreaListener): told which clickable layer
// key of the playing animation was tapped.
package com.opensource.svgaplayer;

public interface SVGAClickAreaListener {
    void onClick(String clickKey);
}
