/*
 * Abstract TextureView that keeps its own Surface over the SurfaceTexture and routes lockCanvas
 * and unlockCanvasAndPost through it under a lock. An internal listener is installed on the
 * superclass. Listeners set by callers are stored as delegates and are called after the proxy has
 * updated its Surface. lockCanvas holds surfaceLock until unlockCanvasAndPost, so each successful
 * lock must be paired with a post, and destruction waits for any drawing in progress before
 * releasing the Surface. The hosting Context must be a LifecycleOwner, and subclasses release
 * their resources on detach.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.SurfaceTexture
import android.os.Build
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.locks.ReentrantLock

abstract class ProxyTextureView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextureView(ctx, attrs, defStyleAttr) {
    /**
     * True on every SDK except Q (API 29), so on Q hardware canvases are never used.
     */
    private val isLegacySdk = Build.VERSION.SDK_INT !in arrayOf(
        Build.VERSION_CODES.Q
    )

    @Volatile
    var proxySurface: Surface? = null
    private val surfaceLock = ReentrantLock()
    private var hardwareAccelerated: Boolean? = null

    private val proxyListener = ProxySurfaceListener()

    var delegateListener: SurfaceTextureListener? = null

    override fun getSurfaceTextureListener(): SurfaceTextureListener? {
        return proxyListener
    }

    override fun setSurfaceTextureListener(listener: SurfaceTextureListener?) {
        delegateListener = listener
    }

    val lifecycle: Lifecycle

    init {
        super.setSurfaceTextureListener(proxyListener)
        isOpaque = false
        // The cast throws ClassCastException if the view is created with a context that is not a
        // LifecycleOwner.
        lifecycle = (context as LifecycleOwner).lifecycle
    }

    abstract fun releaseResources()

    override fun lockCanvas(): Canvas? {
        val canvas: Canvas?

        surfaceLock.lock()

        canvas = if (hardwareAccelerated == true)
            proxySurface?.lockHardwareCanvas()
        else {
            proxySurface?.lockCanvas(null)
        }

        // A null canvas means no draw will follow, so the lock is released here; otherwise
        // unlockCanvasAndPost releases it.
        if (canvas == null)
            surfaceLock.unlock()

        return canvas
    }

    override fun unlockCanvasAndPost(canvas: Canvas) {
        proxySurface?.unlockCanvasAndPost(canvas)
        surfaceLock.unlock()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseResources()
    }

    inner class ProxySurfaceListener : SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            hardwareAccelerated =
                isLegacySdk && isHardwareAccelerated

            proxySurface = Surface(surface)

            val t = delegateListener
            t?.onSurfaceTextureAvailable(surface, width, height)
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            val t = delegateListener
            t?.onSurfaceTextureSizeChanged(surface, width, height)
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            surfaceLock.lock()
            proxySurface?.release()
            proxySurface = null
            val r = delegateListener?.onSurfaceTextureDestroyed(surface) ?: true
            surfaceLock.unlock()
            return r
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            val t = delegateListener
            t?.onSurfaceTextureUpdated(surface)
        }
    }
}
