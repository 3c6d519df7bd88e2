/*
 * Extracts a zip archive into targetDir and returns the path of the last extracted file whose path
 * ends in "index.html". Entries are read in order from one ZipInputStream. A failure on a single
 * entry is printed and skipped; a failure opening or reading the archive returns "". Entries that
 * resolve outside targetDir are skipped.
 */
package com.example.common.utils

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.Callable
import java.util.zip.ZipInputStream

class ZipExtractCallable(
    val zipPath: String?,
    val targetDir: String?
) : Callable<String> {
    override fun call(): String {
        // Stays "" if the archive has no index.html, and is overwritten when a later entry also
        // matches.
        var indexPath = ""
        var zipStream: ZipInputStream? = null
        try {
            val zipInput = ZipInputStream(BufferedInputStream(FileInputStream(zipPath)))
            zipStream = zipInput
            while (true) {
                val entry = zipInput.nextEntry ?: break
                // A new 4 KB buffer is allocated for each entry.
                val buffers = ByteArray(4 * 1024)
                val name = entry.name
                val isDirectory = entry.isDirectory
                try {
                    val file = File("$targetDir${File.separator}$name")
                    // Skip entries that would be written outside the target directory
                    if (!file.canonicalPath.startsWith(File(targetDir).canonicalPath + File.separator)) {
                        continue
                    }
                    if (isDirectory) {
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                    } else {
                        file.parentFile?.mkdirs()
                        val output = BufferedOutputStream(FileOutputStream(file), 4 * 1024)
                        try {
                            // read returns -1 at the end of the current entry, not of the archive,
                            // so each file receives only its own bytes.
                            var count = zipInput.read(buffers)
                            while (count != -1) {
                                output.write(buffers, 0, count)
                                count = zipInput.read(buffers)
                            }
                            output.flush()
                        } finally {
                            // Closing in finally releases the file handle even when a write fails.
                            output.close()
                        }
                        if (file.path.endsWith("index.html")) {
                            indexPath = file.path
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            zipInput.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // Files already extracted stay on disk even though "" is returned.
            return ""
        } finally {
            // Closes the stream on any path; a second close after the normal close is ignored by
            // runCatching.
            runCatching { zipStream?.close() }
        }
        return indexPath
    }
}
