/*
 * Defines the audio-room contract a concrete engine implements: publishing, per-stream
 * subscribing, muting, token renewal and leaving. Stream and volume changes are reported through
 * an optional Listener.
 */
package com.lantaren.services.rtcimpl

import com.net.retrofit.bean.LantaRenInfoBean
import io.reactivex.disposables.CompositeDisposable

abstract class AbsRtc constructor(private val mRoomInfoBean: LantaRenInfoBean) {
    var listener: Listener? = null

    val roomInfo: LantaRenInfoBean
        get() = mRoomInfoBean

    /**
     * Keyed by remote uid; the subclass's publish callback updates this set.
     */
    val publishedUsers: HashSet<String> = HashSet<String>()
    val subscribedUsers: HashSet<String> = HashSet<String>()

    protected val disposables: CompositeDisposable = CompositeDisposable()

    abstract fun publish()

    abstract fun unpublish()

    abstract fun subscribe(streamId: String)

    abstract fun unsubscribe(streamId: String)

    abstract fun leave()

    abstract fun setMuted(b: Boolean)

    abstract fun setPlaybackMuted(playbackMuteFlag: Boolean)

    abstract fun updateToken(token: String?)

    interface Listener {
        fun onStreamChanged()

        fun onVolumeReport(volumeMap: HashMap<String, Float>)
    }

    abstract fun getOtherUserIds(): Set<String>
}
