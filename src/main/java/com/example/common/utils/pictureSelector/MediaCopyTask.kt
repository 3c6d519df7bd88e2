/*
 * Runs one of two background jobs, chosen by the constructor used: copying picked content URIs
 * into local cache files and turning them into media items, or recording a frame index and config
 * on an animation view's play state. Each constructor stores its arguments in shared untyped
 * fields, and run() casts them back according to type, so a field's meaning depends on which
 * constructor built the object. The media job always hands its result to the callback on the UI
 * thread. The animation job acts only while its play state is still the view's pending one.
 */
package com.example.common.utils.pictureSelector

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.example.common.widget.playresource.PlayMp4SvgaResourceView
import com.example.common.widget.playresource.PlayMp4SvgaResourceView.PlayState
import com.tencent.qgame.animplayer.AnimConfig
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import java.io.File

/**
 * 将用户选中的媒体转换为图片/视频文件对象，或为动画视图应用待显示的帧。
 */
class MediaCopyTask : Runnable {
    /**
     * Set to 0 by the media constructor and 1 by the animation constructor; run() treats any value
     * other than 0 as the animation job.
     */
    private val type: Int
    private val target: Any
    private val data: Any
    /**
     * Holds the MIME filter lambda for the media job, or the nullable AnimConfig for the animation
     * job.
     */
    private val extra: Any?
    private val maxCount: Int
    private val callback: Any

    /**
     * 选择图片/视频业务使用该构造函数。
     */
    constructor(activity: FragmentActivity, uris: List<Uri>, maxCount: Int, acceptMimeType: (String) -> Boolean, callback: (ArrayList<ChatReportPicture>?) -> Unit) {
        this.type = 0
        this.target = activity
        this.data = uris
        this.extra = acceptMimeType
        this.maxCount = maxCount
        this.callback = callback
    }

    /**
     * 其他业务使用该函数。
     */
    constructor(view: PlayMp4SvgaResourceView, playback: PlayState, config: AnimConfig?, index: Int, callback: Function2<*, *, *>) {
        this.type = 1
        this.target = view
        this.data = playback
        this.extra = config
        // In the animation job this field carries the frame index rather than a count.
        this.maxCount = index
        this.callback = callback
    }

    override fun run() {
        when (type) {
            // 选择媒体：按类型过滤并拷贝到本地，失败时删除已拷贝的文件
            0 -> {
                val activity = target as FragmentActivity
                val uris = data as List<Uri>
                val acceptMimeType = extra as (String) -> Boolean
                val callback = callback as (ArrayList<ChatReportPicture>?) -> Unit
                // Tracks every file copied so far, so the catch block can delete them if a later
                // URI fails.
                val files = ArrayList<File>()
                val outList = try {
                    ArrayList<ChatReportPicture>().apply {
                        // Nulls and duplicate URIs are dropped before take(maxCount), and only
                        // then is the MIME filter applied. For example, URIs [a, a, b, c] with
                        // maxCount 2 process only a and b, and a rejected type still uses up one
                        // of the slots.
                        uris.filterNotNull()
                            .distinct()
                            .take(maxCount)
                            .forEach { uri ->
                                val mimeType = MediaPickerHelper.getMimeType(activity, uri)
                                if (acceptMimeType(mimeType)) {
                                    val file = MediaPickerHelper.copyUriToCache(activity, uri, mimeType)
                                    files.add(file)
                                    add(MediaPickerHelper.createMediaItem(activity, file, mimeType, uri))
                                }
                            }
                    }
                } catch (throwable: Throwable) {
                    for (file in files) {
                        file.delete()
                    }
                    null
                }
                // The callback gets null on failure, or a list that may be empty when no URI
                // passed the filter.
                activity.runOnUiThread { callback(outList) }
            }

            // 加载动画，需要检查任务是否过时
            else -> {
                val view = target as PlayMp4SvgaResourceView
                val playback = data as PlayState
                val config = extra as AnimConfig?
                val index = maxCount
                // Reference check: if the view has since been given a different pending state,
                // this task is stale and does nothing.
                if (view.pendingState === playback) {
                    // The callback is used only when config is present, index is non-negative and
                    // index is below totalFrames. A totalFrames of zero or less skips the upper
                    // bound, so index 5 passes with totalFrames 0 but fails with totalFrames 5.
                    val imagePath = if (config != null && index >= 0 && (config.totalFrames <= 0 || index < config.totalFrames)) callback as (Int, AnimConfig) -> Unit else null
                    if (imagePath != null) {
                        // Index and config are stored on the state even when another active state
                        // keeps the apply below from running.
                        playback.index = index
                        playback.config = config
                        // 仅在没有其他正在生效的播放状态时应用
                        if (view.activeState == null || view.activeState === playback) {
                            PlayMp4SvgaResourceView.applyPendingState(imagePath, playback, view)
                        }
                    }
                }
            }
        }
    }
}
