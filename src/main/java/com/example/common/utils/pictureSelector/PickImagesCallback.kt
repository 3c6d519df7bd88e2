/*
 * Handles image picking along two paths, depending on the constructor. As a URI-list function it
 * filters the system picker's URIs to accepted image types and copies them on the background
 * executor via MediaCopyTask. It then drops paths already selected, crops when multiple is set,
 * compresses, and merges the result with the earlier selection. As a permission listener it
 * configures and starts the selector from the secondary constructor's fields, running fallback on
 * denial or on any error.
 */
package com.example.common.utils.pictureSelector

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.interfaces.OnResultCallbackListener as ResultCallback
import com.luck.picture.lib.config.PictureMimeType as MediaTypes
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import com.luck.picture.lib.basic.PictureSelector as MediaSelector
import com.luck.picture.lib.basic.PictureSelectionModel as SelectionBuilder
import callback.RequestCallback as PickResultListener
import app.device.PreferenceStore

/**
 * 处理图片选择。
 * Built by OpenImageSystemPicker it handles the system picker's result; built by
 * PictureSelectorUtils it handles the storage permission result and opens the picker.
 */
internal class PickImagesCallback(
    private val maxCount: Int,
    private val requestCode: Int,
    private val limit: Int,
    private val callback: ResultCallback<ChatReportPicture>,
    private val activity: FragmentActivity,
    private val selected: List<ChatReportPicture>,
    private val allowGif: Boolean,
    private val multiple: Boolean
) : (List<Uri>) -> Unit, PickResultListener {

    private var helper: PictureSelectorUtils? = null
    private var fallback: () -> Unit = {}
    private var quality = 100
    private var multiSelect = false
    private var selectedList: List<*>? = null
    private var cropEnabled = false
    private var maxSelect = 1
    private var defaultMode = 1
    private var showCamera = false
    /**
     * Defaults to the primary callback; the secondary constructor replaces it with the listener
     * the selector is started with.
     */
    private var finishCallback: ResultCallback<ChatReportPicture> = callback

    constructor(
        helper: PictureSelectorUtils,
        callback: () -> Unit,
        activity: FragmentActivity,
        quality: Int,
        multiSelect: Boolean,
        selectedList: List<*>?,
        cropEnabled: Boolean,
        maxSelect: Int,
        defaultMode: Int,
        showCamera: Boolean,
        finishCallback: ResultCallback<ChatReportPicture>
    ) : this(maxSelect, 0, maxSelect, finishCallback, activity, emptyList(), false, multiSelect) {
        this.helper = helper
        this.fallback = callback
        this.quality = quality
        this.multiSelect = multiSelect
        this.selectedList = selectedList
        this.cropEnabled = cropEnabled
        this.maxSelect = maxSelect
        this.defaultMode = defaultMode
        this.showCamera = showCamera
        this.finishCallback = finishCallback
    }

    /**
     * 接收系统选择器返回的结果。
     */
    override fun invoke(uris: List<Uri>) {
        // Accepts images except WebP and BMP, and accepts GIFs only when allowGif is set.
        val acceptMimeType = { mimeType: String ->
            MediaTypes.isImage(mimeType) &&
                mimeType != "image/webp" &&
                mimeType != "image/bmp" &&
                (allowGif || !MediaTypes.isGif(mimeType))
        }
        val complete = { pictures: ArrayList<ChatReportPicture>? ->
            if (pictures == null) {
                callback.onCancel()
            } else {
                val selectedPathList = ArrayList<String>().apply {
                    selected.forEach { item ->
                        item.path?.let(::add)
                    }
                }
                // 已选中的路径，用于过滤重复选择的图片
                val seenPathSet: Set<String?> = selectedPathList.toHashSet()
                // Pictures whose path equals an already selected item's path are removed.
                val filterList = pictures.filterNot { item ->
                    seenPathSet.contains(item.path)
                }
                val outList = ArrayList(filterList)
                // If every new picture was filtered out, the pick counts as a cancel.
                if (outList.isEmpty()) {
                    callback.onCancel()
                } else {
                    val complete = { list: ArrayList<ChatReportPicture> ->
                        val outList = ArrayList<ChatReportPicture>(selected.size + list.size).apply {
                            addAll(selected)
                            // New items fill only the room left under limit, with a limit below 1
                            // treated as 1. For example, limit 9 with 3 selected and 8 new items
                            // keeps 6 of them.
                            addAll(list.take((if (limit < 1) 1 else limit) - selected.size))
                        }
                        callback.onResult(outList)
                    }
                    if (multiple) {
                        val crop = { outList: ArrayList<ChatReportPicture> ->
                            MediaPickerHelper.compressMediaFrom(outList, activity, requestCode, complete, 0)
                        }
                        // Cropping runs first, from index 0, and hands its output to the
                        // compression step; a cancelled crop is reported as onCancel.
                        MediaPickerHelper.cropImagesFrom(outList, crop, activity, callback::onCancel, 0)
                    } else {
                        MediaPickerHelper.compressMediaFrom(outList, activity, requestCode, complete, 0)
                    }
                }
            }
        }
        if (uris.isEmpty()) {
            complete(null)
        } else {
            // 在后台线程过滤并拷贝所选图片
            MediaPickerHelper.executor.execute(MediaCopyTask(activity, uris, maxCount, acceptMimeType, complete))
        }
    }

    override fun onResult(allGranted: Boolean, granted: ArrayList<String>, denied: ArrayList<String>) {
        // Without all permissions the selector is not opened, and fallback runs instead.
        if (!allGranted) {
            fallback()
            return
        }
        // Any exception while configuring or starting the selector is caught and turned into a
        // fallback call.
        val res = kotlin.runCatching {
            val selector = MediaSelector(activity)
            val builder = SelectionBuilder(selector, 1)
            builder.config.apply {
                imageEngine = ScaleOnLayoutChangeListener()
                compressEngine = ImageCompressEngine(quality)
                isCompressEnabled = true
                isMultiple = multiSelect
                selectedList?.let {
                    selectedItems.addAll(it)
                }
                cropAspect = if (cropEnabled) FloatSize() else null
                // 按已保存的语言设置选择器语言
                val languageId = PreferenceStore.getInt(-2, "LANGUAFE")
                // Maps the stored language id to the selector's language value: ids 5, 6 and 7 map
                // to their own values, other nonzero ids map to 2, and 0 stays 0.
                language = if (languageId == 6) 9 else if (languageId == 7) 8 else if (languageId == 5) 10 else if (languageId != 0) 2 else 0
                // GIF and WebP are listed for the selector here, whereas the system-picker path
                // rejects WebP.
                mimeTypes.add("image/gif")
                mimeTypes.add("image/webp")
                maxCount = if (selectionMode == 1) {
                    1
                } else {
                    maxSelect
                }
                selectionMode = defaultMode
                // Recomputed once selectionMode holds defaultMode: mode 1 forces a single item,
                // and any other mode keeps the value set above.
                maxCount = if (selectionMode == 1) 1 else maxCount
                isCameraShown = showCamera
                previewEnabled = false
                soundEnabled = false
            }

            // Selector results go straight to finishCallback, skipping the filtering, cropping and
            // compression of the system-picker path.
            builder.start(finishCallback)
        }
        if (res.isFailure) {
            fallback()
        }
    }
}
