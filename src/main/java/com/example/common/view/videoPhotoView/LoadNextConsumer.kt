package com.example.common.view.videoPhotoView

import android.net.Uri
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import io.reactivex.functions.Consumer
import java.io.File

/** Shows the downloaded file of url in view and keeps its source in SimpleImageLoader.sourceCache. */
class LoadNextConsumer(val view: SubsamplingScaleImageView, val url: String) : Consumer<File> {
    override fun accept(file: File) {
        val source = ImageSource.uri(Uri.fromFile(file))
        SimpleImageLoader.sourceCache.put(url, source)
        view.setImage(source)
    }
}
