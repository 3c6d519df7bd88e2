/*
 * Shares one GiftReceiver touch listener between a view and the RecyclerView and ViewPager2
 * instances nested inside it. setupTouchListener registers the listener on the view and then posts
 * a TaskRunnable that receives both the view and the listener.
 */
package com.example.common.utils

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

object TouchListenerUtils {

    /**
     * 给 view 注册一个 GiftReceiver，并在 view 布局完成后
     * 给其中的 RecyclerView、ViewPager2 也注册同一个 GiftReceiver
     */
    fun setupTouchListener(view: View) {
        val touchListener = GiftReceiver()
        view.setOnTouchListener(touchListener)
        view.post(
            TaskRunnable(1,view,touchListener)
        )
    }

    fun applyTouchListener(view: View, touchListener: GiftReceiver) {
        if(view is RecyclerView || view is ViewPager2){
            view.setOnTouchListener(touchListener)
        }
        // The walk descends into every ViewGroup, including RecyclerView and ViewPager2
        // themselves, so lists nested inside them also receive the listener.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                applyTouchListener(child, touchListener)
            }
        }
    }
}
