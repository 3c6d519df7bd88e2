/*
 * Uses reflection to replace the OverScroller inside a RecyclerView's fling helper with a new one
 * built on the application context, reusing the helper's interpolator where it can be read. Views
 * that are not RecyclerViews are left alone. A missing field ends the attempt quietly, while a
 * thrown error is logged only if its text differs from VendorLeakFixes.lastErrorMessage.
 */
package com.example.common.utils

import android.view.View
import android.view.animation.Interpolator
import android.widget.OverScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils

internal class OverScrollerReplacer : (View) -> Unit {
    override fun invoke(v: View) {
        (v as? RecyclerView)?.let { list ->
            runCatching {
                // findField climbs the superclass chain, so this also works when list is a
                // RecyclerView subclass.
                val viewFlinger = VendorLeakFixes.findField(
                    RecyclerView::class.java,
                    "mViewFlinger",
                )?.get(list) ?: return@runCatching
                val overScrollerField = VendorLeakFixes.findField(
                    viewFlinger::class.java,
                    "mOverScroller",
                )
                    ?: return@runCatching
                val interpolatorField = VendorLeakFixes.findField(
                    viewFlinger::class.java,
                    "mInterpolator",
                )
                // A missing or non-Interpolator value becomes null, which OverScroller treats as a
                // request for its default interpolator.
                val interpolator =
                    (interpolatorField?.get(viewFlinger) as? Interpolator)
                val newScroller = OverScroller(
                    list.context.applicationContext,
                    interpolator,
                )
                // The new scroller starts fresh, and no state is copied from the old one.
                overScrollerField.set(viewFlinger, newScroller)
            }.onFailure { throwable ->
                "${throwable.javaClass.name}:${throwable.message}".also { message ->
                    // Only log when the failure differs from the last one
                    if (message != VendorLeakFixes.lastErrorMessage) {
                        VendorLeakFixes.lastErrorMessage = message
                        LogUtils.w(
                            "VendorLeakFixes",
                            "replace RecyclerView OverScroller failed",
                            throwable,
                        )
                    }
                }
            }
        }
    }
}
