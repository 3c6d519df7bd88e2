/*
 * Wraps the system photo picker, a crop screen and an image compressor behind callback-driven
 * helpers, and turns picked content URIs into cached files and media items. launchPicker registers
 * a one-shot result launcher per call and hands back URIs. The caller can then use copyUriToCache,
 * getMimeType and createMediaItem to build a list of items. compressMediaFrom and cropImagesFrom
 * walk such a list one index at a time, each step starting the next from its own asynchronous
 * callback. getDisplayName is shared by the file-naming, MIME-lookup and item-building paths.
 */
package com.example.common.utils.pictureSelector

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.yalantis.ucrop.UCrop
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import com.luck.picture.lib.config.PictureMimeType as MediaTypes
import utils.MediaMetadata2
import utils.UriHelper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object MediaPickerHelper {

    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Picks one or several media URIs and always answers through callback exactly once, with an
     * empty list when registration or launch throws. Multi-select is used only when
     * enableMultiSelect is true and maxSelectNum is above 1; any other case uses the single-item
     * contract.
     */
    fun launchPicker(
        activity: FragmentActivity,
        mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType,
        maxSelectNum: Int,
        enableMultiSelect: Boolean,
        callback: (List<Uri>) -> Unit
    ) {
        val options = PickVisualMediaRequest.Builder().setMediaType(mediaType).build()
        // A fresh random key per call lets overlapping pickers register side by side without
        // replacing each other in the activity's result registry.
        val key = "system_media_picker_${java.util.UUID.randomUUID()}"
        if (enableMultiSelect && maxSelectNum > 1) {
            // The contract limit is capped at 100, and the result is cut again to maxSelectNum.
            // For example, a maxSelectNum of 150 allows at most 100 picks, while 5 allows 5.
            val multipleTypes = ActivityResultContracts.PickMultipleVisualMedia(minOf(maxSelectNum, 100))
            // The launcher is held in a variable assigned after register returns, because the
            // result lambda must reach it to unregister itself once the result arrives.
            var launcher: ActivityResultLauncher<PickVisualMediaRequest>? = null
            try {
                val currentPickLauncher = activity.activityResultRegistry.register(
                    key,
                    multipleTypes
                ) { uris ->
                    launcher?.unregister()
                    callback(uris.take(maxSelectNum))
                }
                launcher = currentPickLauncher
                currentPickLauncher.launch(options)
            } catch (_: Throwable) {
                launcher?.unregister()
                callback(emptyList())
            }
            return
        }

        var pickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
        try {
            val currentPickLauncher = activity.activityResultRegistry.register(
                key,
                ActivityResultContracts.PickVisualMedia()
            ) { uri ->
                pickerLauncher?.unregister()
                // A cancelled single pick delivers null, which becomes an empty list.
                callback(listOfNotNull(uri))
            }
            pickerLauncher = currentPickLauncher
            currentPickLauncher.launch(options)
        } catch (_: Throwable) {
            pickerLauncher?.unregister()
            callback(emptyList())
        }
    }

    /**
     * Compresses the image items in place, starting at index and recursing one item at a time.
     * Each recursion waits for the previous compression callback. onComplete runs on the UI thread
     * with the same list once index passes the end, so an empty list completes immediately.
     */
    fun compressMediaFrom(
        resultMedia: ArrayList<ChatReportPicture>,
        activity: FragmentActivity,
        maxSize: Int,
        onComplete: (ArrayList<ChatReportPicture>) -> Unit,
        index: Int
    ) {
        if (index >= resultMedia.size) {
            activity.runOnUiThread { onComplete(resultMedia) }
            return
        }
        val item = resultMedia[index]
        // Non-images and GIFs are passed over unchanged.
        if (!MediaTypes.isImage(item.mimeType)) {
            compressMediaFrom(resultMedia, activity, maxSize, onComplete, index + 1)
            return
        }
        if (MediaTypes.isGif(item.mimeType)) {
            compressMediaFrom(resultMedia, activity, maxSize, onComplete, index + 1)
            return
        }
        // An item that was already compressed is compressed again from its earlier output rather
        // than from its original file.
        val source = if (item.isCompressed()) item.compressPath else item.realPath
        ImageCompressEngine(maxSize).compress(
            activity,
            arrayListOf(Uri.fromFile(java.io.File(source)))
        ) { _, compressedPath ->
            if (compressedPath != null) {
                item.compressPath = compressedPath
                item.isCompressed = true
            }
            compressMediaFrom(resultMedia, activity, maxSize, onComplete, index + 1)
        }
    }

    /**
     * Crops each item to a 1:1 aspect ratio, one screen at a time, replacing the list entry with a
     * new item built from the cropped file. A cancel or failure on any item stops the walk and
     * calls onCancel instead of onComplete, and entries already replaced stay replaced.
     */
    fun cropImagesFrom(
        resultMedia: ArrayList<ChatReportPicture>,
        onComplete: (ArrayList<ChatReportPicture>) -> Unit,
        activity: FragmentActivity,
        onCancel: () -> Unit,
        index: Int
    ) {
        if (index >= resultMedia.size) {
            onComplete(resultMedia)
            return
        }
        val item = resultMedia[index]
        // GIF and WebP items are skipped and keep their original entry.
        if (MediaTypes.isGif(item.mimeType) || item.mimeType == "image/webp") {
            cropImagesFrom(resultMedia, onComplete, activity, onCancel, index + 1)
            return
        }
        val sourceFile = java.io.File(item.realPath)
        // The output lands beside the source file. A timestamp plus UUID keeps repeated crops of
        // the same source from overwriting each other.
        val destinationFile = java.io.File(sourceFile.parentFile, "crop_${System.currentTimeMillis()}_${java.util.UUID.randomUUID()}.jpg")
        val sourceUri = UriHelper.getUriForFile(activity, sourceFile)
        val destinationUri = UriHelper.getUriForFile(activity, destinationFile)
        val cropIntent = android.content.Intent()
        val uCropBundle = android.os.Bundle()
        uCropBundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri)
        uCropBundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri)
        uCropBundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1f)
        uCropBundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1f)
        val optionsBundle = UCrop.Options().optionBundle
        optionsBundle.putBoolean("com.yalantis.ucrop.ShowCropGrid", true)
        uCropBundle.putAll(optionsBundle)
        val totalDataSource = uCropBundle.getStringArrayList("com.yalantis.ucrop.CropTotalDataSource")
        // The single-image crop screen is chosen unless the bundle carries a data-source list with
        // more than one entry.
        if (totalDataSource == null || totalDataSource.size <= 1) {
            cropIntent.setClass(activity, com.yalantis.ucrop.UCropActivity::class.java)
        } else {
            cropIntent.setClass(activity, com.yalantis.ucrop.UCropMultipleActivity::class.java)
        }
        cropIntent.putExtras(uCropBundle)
        lateinit var launcher: ActivityResultLauncher<Intent>
        val cropLauncherKey = "system_media_crop_${java.util.UUID.randomUUID()}"
        try {
            val registered = activity.activityResultRegistry.register(
                cropLauncherKey,
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                launcher.unregister()
                // Success needs both an OK result and an output file on disk. Otherwise the
                // partial output is removed and the whole crop sequence ends.
                if (result.resultCode == Activity.RESULT_OK && destinationFile.exists()) {
                    val croppedItem = createMediaItem(activity, destinationFile, item.mimeType, Uri.fromFile(destinationFile))
                    resultMedia[index] = croppedItem
                    cropImagesFrom(resultMedia, onComplete, activity, onCancel, index + 1)
                } else {
                    destinationFile.delete()
                    onCancel()
                }
            }
            launcher = registered
            registered.launch(cropIntent)
        } catch (_: Throwable) {
            launcher.unregister()
            destinationFile.delete()
            onCancel()
        }
    }

    /**
     * Copies the content behind sourceUri into a uniquely named file under the cache directory and
     * returns it. It throws if the stream cannot be opened, and copy errors propagate to the
     * caller.
     */
    fun copyUriToCache(
        context: android.content.Context,
        sourceUri: android.net.Uri,
        mimeType: String
    ): java.io.File {
        val displayName = getDisplayName(context, sourceUri)
        val fromName = displayName.substringAfterLast('.', "").lowercase()
        // Only an extension of 1–10 lowercase letters or digits is trusted. For example,
        // "Photo.HEIC" gives "heic", while a name without a dot gives "" and falls through to the
        // MIME-type lookup, then to "mp4" for video or "jpg" for anything else.
        val safeFromName = fromName.takeIf { it.matches(Regex("[a-z0-9]{1,10}")) }
        val extension = safeFromName
            ?: android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            ?: when {
                mimeType.startsWith("video/") -> "mp4"
                else -> "jpg"
            }

        val nameWithoutExtension = if (displayName.contains('.')) {
            displayName.substringBeforeLast('.')
        } else {
            "media"
        }
        // "my photo (1).png" becomes "my_photo__1_". A name such as ".png" leaves an empty base,
        // which becomes "media".
        val safeName = nameWithoutExtension
            .replace(Regex("[^a-zA-Z0-9_-]"), "_")
            .take(40)
            .ifBlank { "media" }
        val outputDirectory = java.io.File(context.cacheDir, "system_media_picker").apply { mkdirs() }
        val outputFile = java.io.File(
            outputDirectory,
            "${System.currentTimeMillis()}_${java.util.UUID.randomUUID()}_$safeName.$extension"
        )
        context.contentResolver.openInputStream(sourceUri).use { inputStream ->
            requireNotNull(inputStream) { "Unable to open selected media" }
            java.io.FileOutputStream(outputFile).buffered().use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
        return outputFile
    }

    /**
     * Returns the provider's display name, falling back to the URI's last path segment and finally
     * to "". Query exceptions are swallowed, and the cursor is closed on every path.
     */
    fun getDisplayName(
        context: android.content.Context,
        sourceUri: android.net.Uri
    ): String {
        var displayName = ""
        var cursor: android.database.Cursor? = null
        try {
            cursor = context.contentResolver.query(
                sourceUri,
                arrayOf(android.provider.OpenableColumns.DISPLAY_NAME),
                null,
                null,
                null
            )
            displayName = if (cursor != null && cursor.moveToFirst()) {
                cursor.getString(0)
            } else {
                sourceUri.lastPathSegment
            } ?: ""
        } catch (_: Exception) {
            displayName = sourceUri.lastPathSegment ?: ""
        } finally {
            cursor?.close()
        }
        return displayName
    }

    fun getMimeType(
        context: android.content.Context,
        sourceUri: android.net.Uri
    ): String {
        // The resolver's type wins when present. Otherwise the type is inferred from the
        // display-name extension, so "clip.MP4" is looked up as "mp4", and an unknown or missing
        // extension yields "application/octet-stream".
        context.contentResolver.getType(sourceUri)?.let { mimeType -> return mimeType.lowercase() }
        val displayName = getDisplayName(context, sourceUri).substringAfterLast('.', "").lowercase()
        return android.webkit.MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(displayName)
            ?: "application/octet-stream"
    }

    /**
     * Builds a media item for a local file, reading video or image metadata according to the given
     * MIME type, which is stored unchanged as the item's type.
     */
    fun createMediaItem(
        context: android.content.Context,
        file: java.io.File,
        duplicateSourceMimeType: String,
        sourceUri: android.net.Uri
    ): ChatReportPicture {
        val metadata = if (MediaTypes.isVideo(duplicateSourceMimeType)) {
            MediaMetadata2.getVideoInfo(context, file.absolutePath)
        } else {
            MediaMetadata2.getImageInfo(context, file.absolutePath)
        }
        return ChatReportPicture().apply {
            id = System.nanoTime()
            path = file.absolutePath
            realPath = file.absolutePath
            // The provider's display name is preferred when it is not blank; otherwise the file's
            // own name is used.
            fileName = getDisplayName(context, sourceUri).takeIf { name -> name.isNotBlank() } ?: file.name
            parentFolderName = file.parentFile?.name.orEmpty()
            mimeType = duplicateSourceMimeType
            size = file.length()
            // Converted from milliseconds to seconds.
            dateAddedTime = file.lastModified() / 1000
            // Files in folders with the same name get the same bucketId, because the id is the
            // hash of the folder name.
            bucketId = (file.parentFile?.name.orEmpty().hashCode()).toLong()
            width = metadata.width
            height = metadata.height
            duration = metadata.duration
            this.sourceUri = sourceUri.toString()
        }
    }
}
