/*
 * Shows an avatar image with an SVGA overlay view from an inflated layout. The constructor applies
 * XML attributes to the avatar image: background, padding, frame drawable and width percent.
 * setAvatar later loads the avatar picture and an overlay described by AvatarFrameBean.
 */
package com.example.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.setPadding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadImage as loadImageFromUrl
import com.example.common.utils.loadResourceImage
import com.example.common.utils.loadResourceImageNullable
import com.google.gson.annotations.SerializedName
import java.util.Locale

class AvatarFrameView : ConstraintLayout {

    private val svgaView: SVGAImageView2
    private val avatarView: ImageView
    private var frameRes: Int = 0
    /**
     * Fraction of this view's width given to the avatar image. XML may replace it, but only with a
     * value inside 0..1.
     */
    private var widthPercent = 0.68f
    var userId: String? = null

    @DrawableRes
    var backgroundRes = 0

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflate(context, R.layout.view_avatar_frame, this)
        var bg = 0
        var frame = 0
        var padding = 0f

        if (null != attrs) {
            // Indices 0, 1 and 2 are read by position as background, frame and padding, then the
            // array is recycled.
            val arr = context.obtainStyledAttributes(attrs, R.styleable.AvatarFrameView)
            bg = arr.getResourceId(0, 0)
            padding = arr.getDimension(2, 0f)
            frame = arr.getResourceId(1, 0)

            arr.recycle()

            // Read straight from the app namespace on this view's own tag. A value such as 1.5
            // fails the range check and keeps 0.68.
            val width = attrs.getAttributeFloatValue(
                "http://schemas.android.com/apk/res-auto",
                "layout_constraintWidth_percent",
                widthPercent
            )
            widthPercent = if (width in 0f..1f) width else widthPercent
        }

        svgaView = findViewById(R.id.svgaAvatar)
        avatarView = findViewById(R.id.civAvatar)
        // Only ConstraintLayout params carry the percent width; assigning them back makes the
        // change take effect.
        avatarView.layoutParams.takeIf { it is LayoutParams }?.let { it as LayoutParams }?.apply {
            matchConstraintPercentWidth = widthPercent
        }?.let {
            avatarView.layoutParams = it
        }
        if (0 != bg) {
            avatarView.setBackgroundResource(bg)
            backgroundRes = bg
        }
        // The padding dimension is cut to whole pixels and applied to all four sides.
        if (0f != padding) {
            avatarView.setPadding(padding.toInt())
        }
        if (0 != frame) {
            // The frame drawable is loaded into the avatar image itself, not the SVGA view, and is
            // kept in frameRes.
            avatarView.loadResourceImageNullable(frame)
            frameRes = frame
        }
        avatarView.setOnClickListener {
        }
    }

    fun setClickAvatarListener(listener: OnClickAvatarListener?) {
    }

    interface OnClickAvatarListener

    fun setAvatar(avatarFrameBean: AvatarFrameBean) {
        this.userId = avatarFrameBean.userId

        avatarView.loadCircleImageWithDefault(avatarFrameBean.avatar)
        // The overlay loads only when svgaIsEmpty is exactly "YES", which is the default. Any
        // other value leaves svgaView unchanged.
        if ("YES" == avatarFrameBean.svgaIsEmpty) {
            // The resType check ignores case. With PNG, a numeric svgaRes such as "2131230720" is
            // used as a resource id, and anything else, null included, goes to the URL loader.
            if ("PNG" == avatarFrameBean.resType?.uppercase(Locale.ROOT)) {
                avatarFrameBean.svgaRes?.toIntOrNull()?.let {
                    svgaView.loadResourceImage(it)
                } ?: svgaView.loadImageFromUrl(avatarFrameBean.svgaRes)
            } else {
                svgaView.loadUrl(avatarFrameBean.svgaRes)
            }
        }
    }

    data class AvatarFrameBean(
        @SerializedName("avatar") val avatar: String?,
        @SerializedName("svgaRes") val svgaRes: String?,
        @SerializedName("svgaIsEmpty") val svgaIsEmpty: String = "YES",
        @SerializedName("userId") val userId: String? = null,
        @SerializedName("resType") val resType: String?,
    )

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
