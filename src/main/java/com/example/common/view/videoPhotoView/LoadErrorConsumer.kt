package com.example.common.view.videoPhotoView

import android.util.Log
import io.reactivex.functions.Consumer

/** Logs a failed large-photo load; the page keeps what it showed. */
object LoadErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.e("SimpleImageLoader", error.toString())
    }
}
