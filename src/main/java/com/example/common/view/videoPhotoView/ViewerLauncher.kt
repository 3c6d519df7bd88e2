/*
 * Opens FullScreenImageViewerDialogFragment from a FragmentActivity after publishing the loader,
 * data provider, transformer and three customizers into the ApmUtils singleton, with dumpEnabled
 * marking that they are set. A context that is not a FragmentActivity does nothing. If there is no
 * fragment manager, or its state is already saved, every ApmUtils field is reset before returning,
 * so a later show() can run. Otherwise the dialog is shown under a fixed tag.
 */
package com.example.common.view.videoPhotoView

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.camerautil.ApmUtils
import viewer.ImageLoader
import viewer.ViewerDataProvider
import viewer.ViewerTransformer

class ViewerLauncher(val context: Context?, val imageLoader: ImageLoader, val dataProvider: ViewerDataProvider, val transformer: ViewerTransformer) {
    var customizer: SimpleViewerCustomizer? = null
    var videoCustomizer: SimpleViewerCustomizer? = null
    var photoCustomizer: SimpleViewerCustomizer? = null
    fun show() {
        // While dumpEnabled is true, show() returns at once, so a second launch is ignored until
        // the flag is cleared.
        if (ApmUtils.dumpEnabled) return
        (context as? FragmentActivity)?.let {
            // 初始化
            ApmUtils.apply {
                if (dumpEnabled) throw IllegalStateException()
                listener = imageLoader
                callback = dataProvider
                opsHelper = transformer
                dumpEnabled = true
                // videoCustomizer goes into altCustomizer and photoCustomizer into
                // thirdCustomizer.
                altCustomizer = videoCustomizer
                thirdCustomizer = photoCustomizer
                this.customizer = this@ViewerLauncher.customizer
            }

            // 创建Dialog Fragment实例
            val fragment = FullScreenImageViewerDialogFragment()

            // 获取fragment管理器，这里使用了可能为空的调用符，如果管理器为空则提前return
            val manager = it.supportFragmentManager ?: kotlin.run {
                // 过程结束，清空ApmUtils对象引用
                ApmUtils.dumpEnabled = false
                ApmUtils.listener = null
                ApmUtils.callback = null
                ApmUtils.opsHelper = null
                ApmUtils.altCustomizer = null
                ApmUtils.thirdCustomizer = null
                ApmUtils.customizer = null
                return
            }

            // 管理器当前不能显示时提前return
            fragment.takeIf { !manager.isStateSaved } ?: kotlin.run {
                // 过程结束，清空ApmUtils对象引用
                ApmUtils.dumpEnabled = false
                ApmUtils.listener = null
                ApmUtils.callback = null
                ApmUtils.opsHelper = null
                ApmUtils.altCustomizer = null
                ApmUtils.thirdCustomizer = null
                ApmUtils.customizer = null
                return
            }

            // 使用fragment管理器显示Fragment
            fragment.show(manager, "FullScreenImageViewerDialogFragment")

        }
    }
}
