/*
 * Sets up process-wide services once, when the application starts: a static reference to itself,
 * SVG support in Glide, ARouter, and a global RxJava error handler. The handler first passes every
 * error to onRxError, which subclasses can override, and then decides whether to crash.
 * Out-of-memory errors and IO or interrupt exceptions are dropped. Null-pointer, illegal-argument
 * and illegal-state exceptions go to the current thread's uncaught-exception handler, and any
 * other error is ignored.
 */
package com.example.common.basemvp.base

import svg.SvgStreamDecoder
import svg.SvgTranscoder
import android.app.Application
import android.graphics.drawable.PictureDrawable
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.caverock.androidsvg.SVG
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.TimeZone

abstract class BaseApplication : Application() {
     companion object {
        /**
         * Assigned at the start of onCreate; reading it before then throws.
         */
        @JvmStatic
         lateinit var mContext: BaseApplication
        @JvmStatic
       var defaultLocale : Locale  = Locale.getDefault()
        @JvmStatic
        val defaultTimeZone : TimeZone = TimeZone.getDefault()
    }

    open fun onRxError(e:Throwable){

    }

    override fun onCreate() {
        super.onCreate()
        mContext = this
        // SVG
        val registry = Glide.get(this).registry
        registry.run {
            // Glide decodes an InputStream to SVG with SvgStreamDecoder and then turns SVG into a
            // PictureDrawable with SvgTranscoder.
            register(SVG::class.java, PictureDrawable::class.java, SvgTranscoder())
            append("legacy_append" , InputStream::class.java ,SVG::class.java,SvgStreamDecoder())
        }

        // 打印日志
        ARouter.openLog()
        // 开启调试模式
        ARouter.openDebug()
        // 初始化路由
        ARouter.init(this)

        setRxJavaErrorHandler()
    }

    /**
     * RxJava错误监听
     */
    private fun setRxJavaErrorHandler() {
        // RxJavaPlugins keeps one handler per process, so this replaces any handler set earlier.
        RxJavaPlugins.setErrorHandler(Consumer { e: Throwable ->
            onRxError(e)
            // Checked after onRxError, so subclasses still see these errors, but they never reach
            // the crash path.
            if (e is OutOfMemoryError || e.cause is OutOfMemoryError) {
                return@Consumer
            }
            if (e is UndeliverableException) {
                e.cause!!
            }
            if (e !is IOException && e !is InterruptedException) {
                if (e is NullPointerException || e is IllegalArgumentException) {
                    // The thread's uncaught-exception handler normally ends the app, so these
                    // errors crash instead of being swallowed.
                    Thread.currentThread().uncaughtExceptionHandler!!.uncaughtException(
                        Thread.currentThread(),
                        e
                    )
                    return@Consumer
                }
                if (e is IllegalStateException) {
                    Thread.currentThread().uncaughtExceptionHandler!!.uncaughtException(
                        Thread.currentThread(),
                        e
                    )
                    return@Consumer
                }
            }
        })
    }

}
