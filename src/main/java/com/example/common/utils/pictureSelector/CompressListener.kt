package com.example.common.utils.pictureSelector

/**
 * ImageCompressor's events for the ImageCompressEngine that started it: the engine gives the log
 * tag, success goes to callback, failure to onError (with "" for a missing source path).
 */
interface CompressListener {
    val engine: ImageCompressEngine

    val callback: CompressListener
        get() = this

    fun onCompressSuccess(source: String?, path: String?)

    fun onCompressError(source: String?, e: Throwable?) = onError(source ?: "", e ?: NullPointerException())

    fun onError(path: String, e: Throwable)
}
