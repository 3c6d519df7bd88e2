package alvenor

import android.media.MediaExtractor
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
   * Rejects missing, directory or unreadable paths at construction, before open() runs.
   */
  init {
    if(!file.exists() || !file.isFile || !file.canRead()) {
      throw FileNotFoundException("Unable to read " + file)
    }
  }

  companion object Constants {

  }

  private var stream: RandomAccessFile? = null

  override fun open() {
    stream = RandomAccessFile(file, "r")
  }

  /**
   * The file handle is released only through closeStream().
   */
  override fun close() {}

  override fun readAt(length: Int, buffer: ByteArray): Int {
    // Before open() or after a failed open, reads report -1, like end-of-stream.
    return stream?.read(buffer, 0, length) ?: -1
  }

  override fun skip(bytes: Long) {
    stream?.skipBytes(bytes.toInt())
  }

  override fun closeStream() {
    stream?.close()
  }

  override fun setDataSource(extractor: MediaExtractor) {
    // The extractor opens the path itself, independent of the stream.
    extractor.setDataSource(file.toString())
  }
}
