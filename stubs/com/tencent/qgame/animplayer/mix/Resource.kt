// Stand-in for VAP (com.tencent.qgame.animplayer.mix.Resource), written from the app's calls: one
// replaceable element of an animation, named by its tag, for which the app fetches an image or a text.
// The app reads it under R8 short names in about 25 files, so it carries them too: the type is also
// reachable as mix.absllqlh_2 (typealias below), abvqxjzf is tag and abushxwq is bitmap.
package com.tencent.qgame.animplayer.mix

import android.graphics.Bitmap

typealias absllqlh_2 = Resource

class Resource(var id: String = "", var tag: String = "") {
    var bitmap: Bitmap? = null

    var abvqxjzf: String
        get() = tag
        set(value) {
            tag = value
        }

    var abushxwq: Bitmap?
        get() = bitmap
        set(value) {
            bitmap = value
        }

    /** The element's id (its srcId in the frame config) under the R8 name the app reads it by. */
    val abzjqhgw: String
        get() = id
}
