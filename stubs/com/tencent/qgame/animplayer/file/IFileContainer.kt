// Stand-in for VAP (com.tencent.qgame.animplayer.file.IFileContainer and its two kinds): the video an
// AnimView plays, a file or an asset; closed when the view lets it go.
package com.tencent.qgame.animplayer.file

import android.content.res.AssetManager
import java.io.File

interface IFileContainer {
    fun close()
}

class FileContainer(val file: File) : IFileContainer {
    override fun close() {}
}

class AssetsFileContainer(val assetManager: AssetManager, val assetsPath: String) : IFileContainer {
    override fun close() {}
}
