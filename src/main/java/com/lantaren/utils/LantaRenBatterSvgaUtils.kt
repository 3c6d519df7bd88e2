/*
 * Per-activity helper that holds its activity weakly and registers an empty lifecycle observer on
 * it. It also defines a bean pairing a count with an SVGA entity, plus a string-keyed cache shared
 * by all instances.
 */
package com.lantaren.utils

import androidx.lifecycle.LifecycleObserver
import com.google.gson.annotations.SerializedName
import com.opensource.svgaplayer.SVGAVideoEntity
import com.lantaren.ui.activity.LantaRenActivity
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.WeakHashMap

class LantaRenBatterSvgaUtils(activity: LantaRenActivity) {
    companion object {
        private val TAG = LantaRenBatterSvgaUtils::class.java.simpleName
        /**
         * WeakHashMap drops an entry once its key string is no longer strongly reachable
         * elsewhere; being in the companion, it is shared by every instance.
         */
        private val batterCache: WeakHashMap<String, LantaRenBatterBean> = WeakHashMap()
    }

    private val loaderMap = HashMap<String, Any>()
    /**
     * Held weakly so this helper does not keep a finished activity alive.
     */
    private val activityRef = WeakReference(activity)


    init {
        // 进入页面时执行初始化操作
        // 绑定生命周期
        activity.lifecycle.addObserver(object : LifecycleObserver {})
    }

    /**
     * 内部封装数据
     */
    data class LantaRenBatterBean(
        @SerializedName("number")
        val number: Int = 1,
        @SerializedName("svgaVideoEntity")
        val svgaVideoEntity: SVGAVideoEntity? = null,
    )


}
