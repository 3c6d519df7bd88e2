package app.compress

import android.content.ContentUris
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.pictureSelector.ImageCompressEngine
import com.example.common.utils.pictureSelector.CompressListener
import app.dispatch.ActionDispatcher
import naming.FileNames
import strings.NameBuilder
import java.io.File
import java.io.IOException
import java.util.ArrayList
import top.zibin.luban.Checker

/**
 * Callers set the fields before use. outputDir is filled in on the first compressFile call when
 * empty, and later calls reuse it.
 */
class ImageCompressor : Handler.Callback {
    /**
     * Passed unchanged to needCompress with each resolved path.
     */
    var mode = 0
    var outputDir: String? = null
    var viewModel: AppRouter? = null
    var listener: CompressListener? = null
    var handler: Handler? = null
    var pictureHolder: ActionDispatcher? = null

    class CompressState {
        var sources: ArrayList<ImageSource2> = ArrayList()
        var context: Context? = null
    }

    @Throws(IOException::class)
    fun compressFile(context: Context, source: ImageSource2): File {
        // Used as the extension when the probed one is empty and as the rename suffix when the
        // resolved path has no dot.
        var suffix = ".jpg"
        val isSingle = Checker.SINGLE


        // this gets the extension of the image even if the path doesn't indicate the extension of the image (ex. for fetched images)
        var guessedExtension = ".jpg"
        try {
            val options = BitmapFactory.Options()
            // Only the header is decoded, so no bitmap memory is allocated; outMimeType is still
            // filled in.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(source.open(), null, options)
            // For example "image/png" becomes ".png". A null outMimeType throws here, and the
            // catch keeps ".jpg".
            guessedExtension = options.outMimeType.replace("image/", ".")

        } catch (exception: Exception) {
            // the default extension is kept
        }

        // The !! throws when getLubanCacheDir returns null, so compressFile fails if there is no
        // external cache.
        if (TextUtils.isEmpty(outputDir)) {
            outputDir = getLubanCacheDir(context)!!.absolutePath
        }
        // Milliseconds plus a random 0–999 number form the name, e.g. dir "/c", time 1000 and
        // random 42 give "/c/100042.png".
        val cacheBuilder = outputDir + "/" + System.currentTimeMillis() +
                (Math.random() * 1000).toInt() +
                if (TextUtils.isEmpty(guessedExtension)) suffix else guessedExtension

        var file = File(cacheBuilder)

        // Holds the resolved filesystem path of the source despite its name; later steps read its
        // suffix and pass it to needCompress.
        var sourceExtension: String? = source.path


        if (!sourceExtension.isNullOrEmpty() && sourceExtension.startsWith("content://")) {
            val contentUri = Uri.parse(source.path)
            val context = context.applicationContext
            val sdkVersion = Build.VERSION.SDK_INT
            run {
                //content resolvers
                var uriPath: String? = "";
                // DocumentProvider
                if (DocumentsContract.isDocumentUri( context, contentUri)) {
                    if ("com.android.externalstorage.documents" == contentUri.authority) // ExternalStorageProvider
                    {
                        val docId = DocumentsContract.getDocumentId(contentUri)
                        // A document id such as "primary:DCIM/a.jpg" splits into "primary" and
                        // "DCIM/a.jpg".
                        val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val type = split[0]
                        // Volumes other than primary leave uriPath as the empty string.
                        if ("primary".equals(type, ignoreCase = true)) {
                            // The path is built under the external storage root.
                            uriPath = """${Environment.getExternalStorageDirectory()}/${split[1]}"""
                        }
                    } else if ("com.android.providers.downloads.documents" == contentUri.authority) // DownloadsProvider
                    {
                        val id = DocumentsContract.getDocumentId(contentUri)
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), id.toLong()
                        )
                        uriPath = UriPathUtils.getDataColumn(context, contentUri, null, null)
                    } else if ("com.android.providers.media.documents" == contentUri.authority) // MediaProvider
                    {
                        val docId = DocumentsContract.getDocumentId(contentUri)
                        val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val type = split[0]
                        // An id such as "image:17" selects the images collection and queries the
                        // row whose _id is "17".
                        val contentUri = when (type) {
                            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            else -> null
                        }
                        val selection = "_id=?"
                        val selectionArgs = arrayOf(split[1])
                        uriPath = UriPathUtils.getDataColumn(context, contentUri, selection, selectionArgs)
                    }
                } else if ("content".equals(contentUri.scheme, ignoreCase = true)) // MediaStore (and general)
                {
                    // Photos content URIs use their last path segment as the path; other content
                    // URIs query their data column.
                    uriPath = if ("com.google.android.apps.photos.content" == contentUri.authority)contentUri.lastPathSegment
                    else UriPathUtils.getDataColumn(context, contentUri, null, null)
                } else if ("file".equals(contentUri.scheme, ignoreCase = true)) {
                    uriPath = contentUri.path
                }

                // Stays empty when no branch matched, which sends the image to the stream
                // compression path below.
                sourceExtension = uriPath
            }
        }

        else sourceExtension = source.path

        val renameListener = pictureHolder
        if (renameListener != null) {
            // The dispatcher's target must be an ImageCompressEngine; any other type throws
            // ClassCastException.
            val engine = renameListener.target as ImageCompressEngine
            LogUtils.v(engine.logTag, "setRenameListener", "filePath", sourceExtension)
            // Takes the text from the last dot, e.g. "/DCIM/a.b.png" gives ".png"; with no dot the
            // ".jpg" default stays.
            val startSuffix = sourceExtension?.lastIndexOf(".") ?: -1
            if (startSuffix != -1) {
                suffix = sourceExtension!!.substring(startSuffix)
            }

            // Replaces the timestamped name with one built from the "CMP_" prefix and the resolved
            // suffix, in the same outputDir.
            val newName1 = NameBuilder.concat(FileNames.build("CMP_"), suffix)
            if (TextUtils.isEmpty(outputDir)) {
                outputDir = getLubanCacheDir(context)!!.absolutePath
            }
            val destFilePath = NameBuilder.buildPath(StringBuilder(), outputDir, "/", newName1)

            file = File(destFilePath)
        }

        // A resolved path is compressed into file only when needCompress agrees, otherwise it is
        // returned unchanged. An unresolved (null or empty) path has no file to hand back, so the
        // image is compressed from its stream.
        val file1 = if (viewModel != null) {
            val path = sourceExtension
            if (TextUtils.isEmpty(path)) CompressEngine(source, file).compress()
            else if (isSingle.needCompress(mode, path)) CompressEngine(source, file).compress() else File(path!!)
        } else if (isSingle.needCompress(mode, sourceExtension)) CompressEngine(source, file).compress() else File(sourceExtension!!)

        return file1
    }

    /**
     * Returns false, so Handler's own handleMessage also runs after this callback. Codes other
     * than 0, 1 and 2 are ignored.
     */
    override fun handleMessage(msg: Message): Boolean {
        val msgCode = msg.what
        val listener = this.listener
        when(msgCode) {
            // compress started
            1 ->{
                if(listener!=null) {
                    LogUtils.v(listener.engine.logTag, "Luban Start")
                }
            }
            // compress succeeded
            0 ->{
                if(listener!=null){
                    // A success message carries the source path in its data bundle under "source"
                    // and the output File in obj; a null obj passes a null path on.
                    val source = msg.data.getString("source")
                    val path = msg.obj as File?
                    LogUtils.v(listener.engine.logTag, "Luban onSuccess", path.toString(), source)
                    listener.callback.onCompressSuccess(source, path?.absolutePath)
                }
            }
            // compress failed
            2 ->{
                if(listener!=null){
                    // Errors go to onCompressError on the listener itself, while successes go
                    // through its callback.
                    listener.onCompressError(msg.data.getString("source"), msg.obj as Throwable?);
                }
            }
        }
        return false;
    }

    companion object{
        @JvmStatic
        fun getLubanCacheDir(context: Context): File? {
            val externalCacheDir = context.externalCacheDir
            if (externalCacheDir != null) {
                val cacheDir = File(externalCacheDir, "luban_disk_cache")
                // mkdirs returns false for an existing directory, so the exists and isDirectory
                // check accepts a reused cache dir.
                if (cacheDir.mkdirs() || cacheDir.exists() && cacheDir.isDirectory) {
                    return cacheDir
                }
            } else {
                // Logs only when the "Luban" tag is loggable at ERROR level.
                if (Log.isLoggable("Luban", Log.ERROR)) {
                    Log.e("Luban", "default disk cache dir is null")
                }
            }
            return null
        }
    }


}
