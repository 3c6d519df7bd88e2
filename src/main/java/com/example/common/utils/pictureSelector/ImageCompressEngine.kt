/*
 * Compresses a mixed list of String, File and Uri images on a background queue and reports each
 * result through an optional CompressCallback. It wraps every input in an indexed source stored on
 * a shared CompressState. It then configures an ImageCompressor whose listener forwards successes
 * and errors to the callback. One CompressTask per source is queued on AsyncTask.SERIAL_EXECUTOR,
 * so the tasks run one after another. An error result carries the original path with a null output
 * path.
 */
package com.example.common.utils.pictureSelector

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.pictureSelector.CompressListener
import compress.FileSource
import app.compress.ImageCompressor
import app.compress.ImageSource2
import compress.StringSource
import compress.UriSource
import app.dispatch.ActionDispatcher
import listener.CompressCallback
import task.CompressTask
import java.io.File

/**
 * 压缩图像引擎
 */
class ImageCompressEngine @JvmOverloads constructor(private val quality: Int = 100) {

    /**
     * Tag passed to LogUtils when a compression error is logged.
     */
    val logTag = "ImageCompressFileEngIne"

    /**
     * 开始压缩并处理结果后续操作。
     * param context-上下文。
     * param list-需要压缩的 Uri 集合。
     * param callback-压缩出错时以原路径和 null 回调，可为空。
     */
    fun compress(
        context: Context,
        list: ArrayList<*>,
        callback: CompressCallback?
    ) {
        // idx starts at -1 and is incremented before each element, so sources get 0-based
        // positions matching the input list. For example, the third element gets index 2.
        var idx = -1
        val compressState = ImageCompressor.CompressState()
        compressState.context = context
        compressState.sources = ArrayList<ImageSource2>().apply {
            list.forEach {
                idx++
                when (it) {
                    is String -> {
                        this.add(StringSource(it, idx))
                    }
                    is File -> {
                        this.add(FileSource(it, idx))
                    }
                    is Uri -> {
                        this.add(UriSource(compressState, it, idx))
                    }
                    else -> {
                        // Only String, File and Uri are accepted. Any other element throws while
                        // the list is being built, so no task is queued at all.
                        throw IllegalArgumentException("Incoming data type exception, it must be String, File, Uri or Bitmap")
                    }
                }
            }
        }
        val viewModel = AppRouter(7)
        val pictureHolder = ActionDispatcher(this, 19)
        val compressListener: CompressListener = object : CompressListener {
            override val engine = this@ImageCompressEngine

            override fun onCompressSuccess(source: String?, path: String?) {
                // A success hands back the original source together with the compressed output
                // path.
                callback?.onResult(source, path)
            }

            override fun onError(path: String, e: Throwable) {
                com.blankj.utilcode.util.LogUtils.v(logTag, "Luban onError", "$e")
                // An error returns the original path with a null output, so callers detect failure
                // by the null second argument.
                callback?.onResult(path, null)
            }
        }

        val imageCompressor = ImageCompressor().apply {
            outputDir = null
            this.pictureHolder = pictureHolder
            listener = compressListener
            mode = quality
            this.viewModel = viewModel
            // Inside apply, this is the compressor itself, so it acts as the Handler.Callback and
            // its messages are handled on the main thread.
            handler = Handler(Looper.getMainLooper(), this)
        }

        // An empty input reports one error with an empty path. The loop below then does nothing.
        if (compressState.sources.size == 0) {
            compressListener.onError(
                "",
                NullPointerException("image file cannot be null")
            )
        }

        val iterator = compressState.sources.iterator()
        while (iterator.hasNext()) {
            val source = iterator.next()
            // SERIAL_EXECUTOR runs the queued tasks one at a time, in input order, off the main
            // thread.
            AsyncTask.SERIAL_EXECUTOR.execute(
                CompressTask(
                    imageCompressor,
                    2,
                    compressState.context,
                    source
                )
            )
            // Each source is removed once its task is queued, leaving compressState.sources empty
            // after the loop. Each task keeps its own source reference.
            iterator.remove()
        }
    }

}
