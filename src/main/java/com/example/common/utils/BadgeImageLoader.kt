package com.example.common.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads a level badge from its url; a missing url clears the badge. */
fun loadBadgeImage(view: ImageView, url: String?) {
    if (url.isNullOrEmpty()) {
        view.setImageDrawable(null)
        return
    }
    Glide.with(view).load(url).into(view)
}
