/*
 * ExoPlayer AnalyticsListener that reacts to a media load error on one video page by hiding its
 * loadingView and showing the IOException's message in errorPlaceHolder.
 */
package com.example.common.view.videoPhotoView

import android.view.View
import android.widget.TextView
import com.emicaluclator.loancalculations.R
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import viewholder.ViewerVideoViewHolder
import java.io.IOException

class LoadErrorListener(
   val loader: SimpleImageLoader,
   val holder: ViewerVideoViewHolder
    ): AnalyticsListener{

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ){
        loader.run {
            holder.run{
                // Both views are looked up by id with nullable results, so a layout missing either
                // one just skips that step.
                itemView.findViewById<View?>(R.id.loadingView)?.run {
                    visibility = View.GONE
                }
                itemView.findViewById<TextView?>(R.id.errorPlaceHolder)?.run{
                    // A null message sets empty text.
                    text = error.message
                }
            }
        }

    }
}
