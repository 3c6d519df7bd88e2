package task

import android.content.Context
import android.os.Bundle
import app.compress.ImageCompressor
import app.compress.ImageSource2

/**
 * Compresses one source on the calling thread and reports to the compressor's handler: what 1 on
 * start, 0 with the output File on success, failureWhat with the Throwable on failure. Each result
 * carries the source path under "source".
 */
class CompressTask(
    private val compressor: ImageCompressor,
    private val failureWhat: Int,
    private val context: Context?,
    private val source: ImageSource2
) : Runnable {

    override fun run() {
        val handler = compressor.handler ?: return
        val data = Bundle()
        data.putString("source", source.path)
        handler.sendMessage(handler.obtainMessage(1))
        val message = try {
            handler.obtainMessage(0, compressor.compressFile(context!!, source))
        } catch (e: Throwable) {
            handler.obtainMessage(failureWhat, e)
        }
        message.data = data
        handler.sendMessage(message)
    }
}
