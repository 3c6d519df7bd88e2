/*
 * Shows a 12dp icon at the start of a TextView, with 2dp padding to the text. The placeholder
 * appears right away, then Glide replaces it with the image loaded from the url, drawn at the same
 * bounds.
 */
@file:JvmName("TextDrawableLoader")

package com.lantaren.ui.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.common.utils.DisplayUtils

fun loadCompoundIcon(textView: TextView, url: String?, placeholder: Drawable?) {
    // This one size is used both as the Glide target size and as the drawable bounds, so the
    // loaded image matches the placeholder.
    val iconSize = DisplayUtils.dpToPx(textView.context, 12f)
    textView.compoundDrawablePadding = DisplayUtils.dpToPx(textView.context, 2f)

    placeholder?.setBounds(0, 0, iconSize, iconSize)
    textView.setCompoundDrawablesRelative(placeholder, null, null, null)

    // The tag records the url this view currently expects, so late results for an old url are dropped
    textView.tag = url

    // A null or blank url keeps the placeholder. The tag was still updated, so any earlier load
    // for this view that is still running is ignored when it lands.
    if (url.isNullOrBlank()) return

    Glide.with(textView)
        .load(url)
        .into(object : CustomTarget<Drawable>(iconSize, iconSize) {
            // Nothing is restored on clear; the last drawable stays on the view.
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // A recycled view may have been given another url since. For example, once the tag
                // is "b", a late result for "a" is ignored.
                if (textView.tag != url) return
                resource.setBounds(0, 0, iconSize, iconSize)
                textView.setCompoundDrawablesRelative(resource, null, null, null)
            }
        })
}
