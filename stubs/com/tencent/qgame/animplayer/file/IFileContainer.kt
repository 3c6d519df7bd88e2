// Stand-in for VAP (com.tencent.qgame.animplayer.file.IFileContainer and its two kinds): the video an
// AnimView plays, a file or an asset; closed when the view lets it go. Reading is plain: the stand-in
// player reads nothing, so read answers end-of-stream unless an implementation reads.
package com.tencent.qgame.animplayer.file

import android.content.res.AssetManager
import android.media.MediaExtractor
import java.io.File

interface IFileContainer {
    fun setDataSource(extractor: MediaExtractor) {}
    fun startRandomRead() {}
    fun read(b: ByteArray, off: Int, len: Int): Int = -1
    fun skip(pos: Long) {}
    fun closeRandomRead() {}
    fun close()
}

class FileContainer(val file: File) : IFileContainer {
    override fun close() {}
}

class AssetsFileContainer(val assetManager: AssetManager, val assetsPath: String) : IFileContainer {
    override fun close() {}
}
