package com.tencent.qgame.animplayer.util

import android.widget.ImageView
import app.model.CountryInfoItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * App helpers kept under this package (not part of the VAP player): a country's code and a rounded image load.
 */
object CountryAndImageHelpers {
    /**
     * The code a country is shown and selected by: its iso3, or "" when it has none.
     */
    fun countryCode(country: CountryInfoItem): String = country.iso3.orEmpty()

    /**
     * Loads [url] into [view] at [width] x [height] px, center-cropped with corners of [radius] px,
     * showing [placeholder] while loading and [error] when it fails (none when null).
     */
    @JvmStatic
    fun loadRoundedImage(view: ImageView, url: String?, radius: Float, width: Int, height: Int, placeholder: Int?, error: Int?) {
        Glide.with(view)
            .load(url)
            .placeholder(placeholder ?: 0)
            .error(error ?: 0)
            .override(width, height)
            .transform(CenterCrop(), RoundedCorners(radius.toInt()))
            .into(view)
    }
}
