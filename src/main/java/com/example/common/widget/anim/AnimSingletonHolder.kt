/*
 * Declares an empty class whose only member is an empty companion object.
 */
package com.example.common.widget.anim

class AnimSingletonHolder {
    companion object
}
