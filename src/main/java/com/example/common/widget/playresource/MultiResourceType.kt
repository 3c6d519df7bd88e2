/*
 * Kinds of content the multi-resource view can pick a player for.
 */
package com.example.common.widget.playresource

enum class MultiResourceType {
    NONE,
    SVGA,
    MP4,
    IMAGE;

    companion object
}
