// Stand-in for VAP (com.tencent.qgame.animplayer.IAnimView): the view side an AnimPlayer reports to.
package com.tencent.qgame.animplayer

interface IAnimView {
    fun thisPost(runnable: Runnable)
}
