/*
 * Main-thread callback: action 0 runs notifyFinish, and any other value runs release.
 */
package com.lantaren.widgets.pk

class PlayVapActionTask( private val owner: PlayVapInRectView,private val action:Int):Runnable{
    override fun run() {
        when(action){
            0 -> owner.notifyFinish()
            else -> owner.release()
        }
    }
}
