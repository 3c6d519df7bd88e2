/*
 * Lists animation resource formats, each carrying a lowercase string tag.
 */
package com.example.common.widget.anim

enum class AnimTypeEnum(val value: String) {
    NONE(""),
    SVGA("svga"),
    GIF("gif"),
    MP4("mp4");

    companion object
}
