/*
 * ImageLoader that handles only VideoPhotoViewBean items; every method ignores other item types.
 * Large photos come from a shared three-entry LruCache keyed by URL, or else from an Rx chain that
 * subscribes on the io scheduler, delivers on the main thread and calls holder hooks on subscribe
 * and finally. Videos first show a Glide thumbnail with a timeout runnable, then register error
 * and playback listeners and prepare a looping single-item player. Plain thumbnails go straight to
 * Glide.
 */
package com.example.common.view.videoPhotoView

import android.util.LruCache
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.bumptech.glide.Glide
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadImage
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import viewholder.ViewerVideoViewHolder
import viewholder.PhotoViewHolder
import viewer.ImageLoader
import viewer.ViewerItem
import app.network.callback.CallbackRunnable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class SimpleImageLoader : ImageLoader {

    override fun loadSubsamplingImage(view: SubsamplingScaleImageView, item: ViewerItem, holder: PhotoViewHolder) {
        (item as? VideoPhotoViewBean)?.let { videoPhotoViewBean ->
            val url = videoPhotoViewBean.url
            // A cache hit sets the image and returns at once, so the subscribe and finally hooks
            // never run for it.
            sourceCache[url]?.let { source ->
                view.setImage(source)
                return
            }
            // The subscription is given the view's lifecycle owner's lifecycle.
            Observable.create(AppWebView(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoadSubscribeAction(this,holder))
                .doFinally(FinallyAction(this,holder))
                .doOnNext(LoadNextConsumer(view,url ))
                .doOnError(LoadErrorConsumer)
                .subscribe(LoadObserver(view.getLifecycleOwner().lifecycle))
        }
    }

    override fun loadVideo(view: ExoVideoView2, item: ViewerItem, holder: ViewerVideoViewHolder) {
        (item as? VideoPhotoViewBean)?.let { videoPhotoViewBean ->
            val url = videoPhotoViewBean.url
            val imageView = holder.itemView.findViewById<ImageView>(R.id.imageView).apply {
                visibility = View.VISIBLE
            }
            val timeoutCallback = CallbackRunnable(20,this,holder)
            // The timeout fires 1.5 s after the viewer's transition duration. The same runnable is
            // passed to VideoRenderedCallback below.
            imageView.postDelayed(timeoutCallback, com.github.iielse.imageviewer.utils.Config.DURATION_TRANSITION + 1500L)

            // setup scale type for thumbnail
            when (view.scaleType) {
                // Scale type codes other than 0, 1 and 2 leave the thumbnail's current scale type
                // unchanged.
                0 -> imageView.scaleType = ImageView.ScaleType.FIT_XY
                1 -> imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                2 -> imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            imageView.loadImage(url)
            val errorListener = LoadErrorListener(this,holder)
            // The error listener is added to abxieqzw only when that collection doesn't already
            // contain it.
            with(view.abxieqzw) {
                if (!contains(errorListener)) {
                    add(errorListener)
                }
            }
            view.setVideoRenderedCallback(VideoRenderedCallback(imageView,timeoutCallback,this,holder))

            val controlView = holder.itemView.findViewById<PlayerControlView>(R.id.playerControlView)
            val playbackListener = PlaybackListener()
            with(view.abaluour) {
                if (!contains(playbackListener)) {
                    add(playbackListener)
                }
            }

            // The URL is stored on every call, even when a player already exists.
            view.absllqlh = url
            // Setup runs only when abnsqlrm is null: the view is made fully transparent and
            // abjlthth cleared before abzjqhgw is called. If abnsqlrm is then non-null, it gets
            // one MediaItem from the URL and is prepared. An existing abnsqlrm keeps its current
            // media.
            if (view.abnsqlrm == null) {
                view.abjlthth = false
                view.alpha = 0f
                view.abzjqhgw()
                view.abnsqlrm?.setMediaItems(listOf(MediaItem.fromUri(url)))
                view.abnsqlrm?.prepare()
            }
            // Set on every call, so the single item loops.
            view.abnsqlrm?.repeatMode = Player.REPEAT_MODE_ONE;

        }
    }

    override fun loadThumbnail(view: ImageView, item: ViewerItem, holder: RecyclerView.ViewHolder) {
        (item as? VideoPhotoViewBean)?.let { videoPhotoViewBean ->
            val url =videoPhotoViewBean.url
            Glide.with(view)
                .load(url)
                .placeholder(view.drawable)
                .into(view)
        }
    }

    companion object {
        @JvmField
        val sourceCache = LruCache<String, ImageSource>(3)
    }
}
