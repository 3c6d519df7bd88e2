/*
 * Defines a music event that carries only an integer event type.
 */
package app.lantaren.music

data class LantaRenMusicEvent (val eventType: Int){

    companion object{

        //播放事件
        const val PLAY_EVENT = 1

        //停止事件
        const val STOP_EVENT = 2

    }

}
