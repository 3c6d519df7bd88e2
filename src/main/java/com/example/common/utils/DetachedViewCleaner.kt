/*
 * Resets a view by clearing its animation, focus and its click, long-click and touch listeners;
 * when the view is a RecyclerView, scrolling also stops and its item animator, adapter and layout
 * manager are set to null.
 */
package com.example.common.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class DetachedViewCleaner : (View) -> Unit {
    override fun invoke(v: View) {
      v.clearAnimation()
      v.setOnClickListener(null)
      v.setOnLongClickListener(null)
      v.setOnTouchListener(null)
      v.clearFocus()
      (v as? RecyclerView)?.let {
          it.stopScroll()
          it.stopNestedScroll()
          it.itemAnimator = null
          it.adapter = null
          it.layoutManager = null
      }
    }
}
