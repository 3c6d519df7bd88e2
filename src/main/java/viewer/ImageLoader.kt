package viewer

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import callbacks.CallbackRegistry
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2
import viewholder.ViewerVideoViewHolder
import viewholder.PhotoViewHolder

/** Loads what the full-screen viewer's pages show: a large photo, a video, or a plain thumbnail. */
interface ImageLoader : CallbackRegistry {
    fun loadSubsamplingImage(view: SubsamplingScaleImageView, item: ViewerItem, holder: PhotoViewHolder)

    fun loadVideo(view: ExoVideoView2, item: ViewerItem, holder: ViewerVideoViewHolder)

    fun loadThumbnail(view: ImageView, item: ViewerItem, holder: RecyclerView.ViewHolder)
}
