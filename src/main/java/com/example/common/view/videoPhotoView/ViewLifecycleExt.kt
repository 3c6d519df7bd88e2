package com.example.common.view.videoPhotoView

import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/** The lifecycle owner of the screen this view is on: its view-tree owner, else its activity. */
fun View.getLifecycleOwner(): LifecycleOwner {
    findViewTreeLifecycleOwner()?.let { return it }
    var context = context
    while (context !is LifecycleOwner && context is ContextWrapper) {
        context = context.baseContext
    }
    return context as LifecycleOwner
}
