/*
 * Produces a bitmap for the resource that mConfig describes and passes it, or null, to callback.
 * mod decides what mService is cast to: 0 gives BagCustomizedCarPreviewFetchImage, any other value
 * gives CustomizedCarFetchResource. Both branches then behave the same way: "MountProfile1" hands
 * the current user's avatar, or an empty string, to service.loadImage together with the callback,
 * and "word1" renders the user's nickname into a text bitmap. Any other key, a finishing or
 * destroyed activity, a cleared activity reference, or a RuntimeException inside the try sends
 * null instead.
 */
package com.selrevik.module_main.widgets

import android.app.Activity
import android.graphics.Bitmap
import com.lantaren.utils.BitmapUtils
import com.example.module_net.response.UserBean
import com.tencent.qgame.animplayer.mix.absllqlh_2
import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder

class ImageFetchRunnable(
    private val activity: Activity,
    private val callback: (Bitmap?) -> Unit,
    private val mConfig: absllqlh_2,
    private val mService: FetchImageHolder,
    private val mod: Int
) : Runnable {

    override fun run() {

        when (mod) {
            0 -> {
                // The cast happens before the try block, so if mService is of a different type the
                // ClassCastException leaves run instead of producing null.
                val service = mService as BagCustomizedCarPreviewFetchImage
                // Checked before any work, so a closing activity gets an immediate null and
                // nothing is loaded or rendered.
                if (activity.isFinishing || activity.isDestroyed) {
                    callback.invoke(null)
                    return
                }
                try {
                    when (mConfig.abvqxjzf) {
                        "MountProfile1" -> {
                            service.loadImage(
                                UserBean.getUserBean()?.getAvatar().orEmpty(),
                                callback
                            )
                        }

                        "word1" -> {
                            // value is null when no user bean exists and is passed on to
                            // createTextBitmap as it is.
                            val value = UserBean.getUserBean()?.getNickname()

                            // The activity is taken from the service's reference and not from the
                            // activity field; if that reference has been cleared, null is
                            // delivered.
                            val ac = service.activityRef.get()
                            if (ac == null) {
                                callback.invoke(null)
                                return
                            }

                            // 创建文字图片
                            val bitmap = BitmapUtils.createTextBitmap(ac, value)
                            callback.invoke(bitmap)
                        }

                        else -> {
                            callback.invoke(null)
                        }
                    }
                } catch (e: RuntimeException) {
                    // Any RuntimeException from loading or rendering becomes a null result, so the
                    // caller still receives a callback.
                    callback.invoke(null)
                }
            }

            else -> {
                // Mirrors the mod 0 branch step for step; only the service type differs.
                val service = mService as CustomizedCarFetchResource
                if (activity.isFinishing || activity.isDestroyed) {
                    callback.invoke(null)
                    return
                }
                try {
                    when (mConfig.abvqxjzf) {
                        "MountProfile1" -> {
                            service.loadImage(
                                UserBean.getUserBean()?.getAvatar().orEmpty(),
                                callback
                            )
                        }

                        "word1" -> {
                            val value = UserBean.getUserBean()?.getNickname()

                            val ac = service.activityRef.get()
                            if (ac == null) {
                                callback.invoke(null)
                                return
                            }

                            // 创建文字图片
                            val bitmap = BitmapUtils.createTextBitmap(ac, value)
                            callback.invoke(bitmap)
                        }

                        else -> {
                            callback.invoke(null)
                        }
                    }
                } catch (e: RuntimeException) {
                    callback.invoke(null)
                }
            }
        }
    }
}
