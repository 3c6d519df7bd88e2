/*
 * Groups reflection-based cleanup helpers. releaseVendorObserver unregisters one kind of content
 * observer that the window manager holds on certain devices. findField looks up a field by name
 * along a superclass chain for this object and for OverScrollerReplacer. lastErrorMessage lets
 * callers log a repeated failure only once, and onDestroy empties the main-thread handler.
 */
package com.example.common.utils

import android.content.ContentResolver
import android.database.ContentObserver
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import java.lang.reflect.Field
import java.lang.reflect.Modifier

object VendorLeakFixes {
    /**
     * Holds the last failure text that was logged; OverScrollerReplacer both compares against it
     * and writes it, so only a change in failure is logged. JvmField exposes it to Java as a plain
     * static field.
     */
    @JvmField
    var lastErrorMessage: String? = null

    /**
     * Created on first use and bound to the main looper, so anything posted to it runs on the main
     * thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 取消掉一些未能正确关闭的三指录制的observer绑定。
     */
    /** Drops the callbacks still queued on the main-thread handler; call from a screen's onDestroy. */
    @JvmStatic
    fun onDestroy() {
        // A null token matches every pending callback and message on this handler.
        mainHandler.removeCallbacksAndMessages(null)
    }

    @JvmStatic
    fun releaseVendorObserver(
        activity: AppCompatActivity
    ) {
        // Continues only when the manufacturer equals one of the two listed names, ignoring case.
        if (!listOf("realme", "oppo").any {
            Build.MANUFACTURER
                .equals(it, ignoreCase = true)
        }) return
        // Errors from reflection or from unregistering are caught here and logged below instead of
        // propagating.
        runCatching<Unit> {
            val windowManagerImplClassName : String
            = "android.view.WindowManagerImpl"
            // 获取到 WindowManagerImpl 对象
            val windowManagerImpl: WindowManager = activity.windowManager
            // runCatching is inline, so this return leaves releaseVendorObserver entirely; a
            // window manager of any other class, subclasses included, is skipped.
            if (
                windowManagerImpl.javaClass.name
                != windowManagerImplClassName
            ) return
            val threeFingerObserverName =
              "android.view.WindowManagerImpl\$ThreeFingerObserver"
            val contentResolver: ContentResolver = activity
                .applicationContext
                .contentResolver
            // 遍历找到内部的 observer 变量，并且进行反注册
            windowManagerImpl
                .javaClass
                .declaredFields
                .forEach { field ->
                    if (
                        Modifier.isStatic(field.modifiers)
                        || !ContentObserver::class
                            .java
                            .isAssignableFrom(field.type)
                    ) return@forEach
                    // Needed to read private fields; if this throws, the whole loop ends and the
                    // error is logged.
                    field.isAccessible = true
                    val observerInstance = field.get(windowManagerImpl) as? ContentObserver
                        ?: return@forEach
                    // Only an observer of exactly that nested class is unregistered, and every
                    // other ContentObserver field is kept.
                    if (
                        observerInstance
                            .javaClass
                            .name != threeFingerObserverName
                    ) return@forEach
                    // 执行反注册流程
                    contentResolver.unregisterContentObserver(observerInstance)
                }
        }.exceptionOrNull()?.let {
            // Any failure goes to LogUtils.w with a tag and a message, and is never
            // rethrown.
            LogUtils.w(
                "VendorLeakFixes",
                "release vendor three finger observer failed",
                it
            )
        }
    }

    /**
     * 找到类声明的字段。
     */
    @JvmStatic
    fun findField(
        targetClass: Class<*>?,
        fieldName: String
    ): Field? {
        // Ends the walk after Object, whose superclass is null, so a name found in no class yields
        // null.
        if (targetClass == null) return null
        return runCatching {
            // getDeclaredField sees only fields that this class declares itself, not inherited
            // ones, which is why a failure recurses upward.
            val field = targetClass.getDeclaredField(fieldName)
            field.isAccessible = true
            field
        }.getOrElse {
            // Any failure, not only a missing field, moves the search to the superclass; for
            // example, mViewFlinger asked on a RecyclerView subclass fails there and is then found
            // on RecyclerView.
            return findField(
                targetClass.superclass,
                fieldName
            )
        }
    }
}
