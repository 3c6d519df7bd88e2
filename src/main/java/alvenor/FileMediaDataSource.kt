package alvenor

import android.media.MediaExtractor
import com.tencent.qgame.animplayer.file.IFileContainer as AudioSource
import java.io.File
import java.io.FileNotFoundException
import java.io.RandomAccessFile

/**
 * An [AudioSource] implementation for [File] objects.
 *
 * @param file The file read by this [AudioSource].
 * @throws [FileNotFoundException] If the source file could not be read.
 */
class FileMediaDataSource(val file: File) : AudioSource {

  /**
   * Rejects missing, directory or unreadable paths at construction, before startRandomRead() runs.
   */
  init {
    if(!file.exists() || !file.isFile || !file.canRead()) {
      throw FileNotFoundException("Unable to read " + file)
    }
  }

  companion object Constants {

  }

  private var stream: RandomAccessFile? = null

  override fun startRandomRead() {
    stream = RandomAccessFile(file, "r")
  }

  /**
   * The file handle is released only through closeRandomRead().
   */
  override fun close() {}

  override fun read(buffer: ByteArray, off: Int, length: Int): Int {
    // Before startRandomRead() or after a failed open, reads report -1, like end-of-stream.
    return stream?.read(buffer, off, length) ?: -1
  }

  override fun skip(bytes: Long) {
    stream?.skipBytes(bytes.toInt())
  }

  override fun closeRandomRead() {
    stream?.close()
  }

  override fun setDataSource(extractor: MediaExtractor) {
    // The extractor opens the path itself, independent of the stream.
    extractor.setDataSource(file.toString())
  }
}
