package com.tencent.qgame.animplayer.util

import android.view.View
import android.widget.ImageView
import app.model.CountryInfoItem
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lantaren.ui.fragment.trimUpperCase

/**
 * The app's own helpers kept under this name (not part of the VAP player): hiding the keyboard
 * after a search, the key of a country entry, and a sized rounded-corner image load.
 */
object abjlthth_2 {
    /** Hides the soft keyboard that [view] holds. */
    @JvmStatic
    fun abxieqzw(view: View) = KeyboardUtils.hideSoftInput(view)

    /** The country's key: its trimmed, upper-cased iso3, or "" when it has none. */
    @JvmStatic
    fun abzjqhgw(country: CountryInfoItem): String = country.trimUpperCase()

    /**
     * Loads [url] into [view] at [width] x [height] px, center-cropped with corners of [radius] px,
     * showing [placeholder] while loading and [error] when it fails.
     */
    @JvmStatic
    fun absllqlh(view: ImageView, url: String?, radius: Float, width: Int, height: Int, placeholder: Int, error: Int) {
        Glide.with(view)
            .load(url)
            .placeholder(placeholder)
            .error(error)
            .override(width, height)
            .transform(CenterCrop(), RoundedCorners(radius.toInt()))
            .into(view)
    }
}
