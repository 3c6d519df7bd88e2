/*
 * Streams an OkHttp response body into the temporary file dirPath/fileName, then moves it to
 * targetName in the same directory and returns that file's absolute path, or null on failure.
 * Apart from the case where the temp file has no parent, a non-null result always names a
 * non-empty targetName file.
 */
package com.example.common.utils

import com.blankj.utilcode.util.LogUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import okhttp3.ResponseBody

internal class DownFileWriter(
    val dirPath: String,
    val fileName: String,
    val targetName: String
) : (ResponseBody) -> String? {
    override fun invoke(body: ResponseBody): String? {
        val inputStream = body.byteStream()
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // A leftover temp file from an earlier attempt is deleted before writing starts.
        var outputFile = File(dirPath, fileName)
        if (outputFile.exists()) {
            outputFile.delete()
            outputFile = File(dirPath, fileName)
        }
        val fos = FileOutputStream(outputFile)
        val bis = BufferedInputStream(inputStream)
        val buffer = ByteArray(4096)
        var total = 0
        val totalLength = body.contentLength()
        System.currentTimeMillis()

        var len: Int
        try {
            while (true) {
                len = bis.read(buffer)
                if (len == -1) break
                fos.write(buffer, 0, len)
                total += len
                System.currentTimeMillis()
            }
            fos.flush()
        } finally {
            fos.close()
            bis.close()
            inputStream.close()
            body.close()
        }

        // an incomplete download is discarded
        if (totalLength > 0 && total.toLong() != totalLength) {
            outputFile.delete()
            return null
        }

        val parent = outputFile.parent ?: run {
            LogUtils.e("DownFileUtils2", "File parent is null, returning temp file path")
            return outputFile.absolutePath
        }
        val finalFile = File(parent, targetName)
        // An existing non-empty target wins: the new download is dropped and the earlier file's
        // path is returned.
        return if (finalFile.exists() && finalFile.length() > 0) {
            outputFile.delete()
            finalFile.absolutePath
        } else {
            if (outputFile.exists() && outputFile.length() > 0) {
                // When renameTo fails, the temp file is removed and null is returned.
                val moved = outputFile.renameTo(finalFile)
                if (!moved) {
                    outputFile.delete()
                    return null
                }
            }
            outputFile.delete()
            if (!finalFile.exists() || finalFile.length() <= 0) {
                null
            } else {
                finalFile.absolutePath
            }
        }
    }
}
