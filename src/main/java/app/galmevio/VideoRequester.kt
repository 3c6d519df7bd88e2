package app.galmevio

import app.check.CheckRequest
import com.bytedance.bpea.basics.BPEAException

class VideoRequester {

    companion object {

        @Throws(BPEAException::class)
        fun requestVideo(path: String) {
            // The request is built but not handed to the listener.
            val registration = CheckRequest()
            registration.types = arrayOf("video")
            registration.content = path
            registration.mode = 1
            // When CheckListenerHolder.listener is null, onCheck is skipped entirely.
            CheckListenerHolder.listener?.onCheck()
        }
    }
}
