// Stand-in for VAP (com.tencent.qgame.animplayer.mix.FrameAll, FrameSet, Frame), written from the app's calls:
// the per-frame placement of an animation's replaceable elements, read from the "frame" array of its json
// config. The app also names FrameAll by the R8 short name mix.abvqxjzf_2 (typealias below).
package com.tencent.qgame.animplayer.mix

import org.json.JSONArray
import org.json.JSONObject

typealias abvqxjzf_2 = FrameAll

class FrameAll(json: JSONObject) {
    val map = HashMap<Int, FrameSet>()

    init {
        val frames = json.optJSONArray("frame") ?: JSONArray()
        for (i in 0 until frames.length()) {
            val set = FrameSet(frames.getJSONObject(i))
            map[set.index] = set
        }
    }
}

class FrameSet(json: JSONObject) {
    val index = json.optInt("i")
    val list = ArrayList<Frame>()

    init {
        val objs = json.optJSONArray("obj") ?: JSONArray()
        for (i in 0 until objs.length()) list.add(Frame(objs.getJSONObject(i)))
    }
}

class Frame(json: JSONObject) {
    val srcId: String = json.optString("srcId")
    val frame: FrameRect = FrameRect(json.optJSONArray("frame"))
}

/** x, y, w, h from a four-number json array; zeros when it is missing. */
class FrameRect(array: JSONArray?) {
    val x = array?.optInt(0) ?: 0
    val y = array?.optInt(1) ?: 0
    val w = array?.optInt(2) ?: 0
    val h = array?.optInt(3) ?: 0
}
