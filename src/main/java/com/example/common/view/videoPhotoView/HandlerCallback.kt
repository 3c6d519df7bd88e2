/*
 * Handler.Callback whose branch is fixed by the constructor's what, not the message's. With what
 * 0, it removes queued messages of the same what and reports message.obj as the shown view holder.
 * Any other value delegates to ListenerSet.abvqxjzf.
 */
package com.example.common.view.videoPhotoView

import android.os.Handler
import android.os.Message
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.util.ListenerSet

class HandlerCallback(
  val target: Any, val what: Int
) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        return when(what){
            0 ->{
                val context = target as FullScreenImageViewerDialogFragment
                message.target.removeMessages(message.what)
                context.viewerListener.onViewerShown(message.obj as RecyclerView.ViewHolder)
                true
            }else ->{
            val context = target as ListenerSet<*>
            return ListenerSet.abvqxjzf(context, message)
            }
        }

    }
}
