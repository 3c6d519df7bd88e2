/*
 * Builds a round avatar with an SVGA frame and a nickname label. The constructor inflates the
 * layout by hand, checks that each child exists and wraps them in GiftMessageBinding.
 * updateContent fills these views, and setAvatar and setAvatarRes both pass through it.
 */
package com.example.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.emicaluclator.loancalculations.R
import com.example.common.utils.clearImage
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadResourceImageNullable
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.google.gson.annotations.SerializedName
import databinding.GiftMessageBinding
import androidx.viewbinding.ViewBindings

class AvatarView : ConstraintLayout {

    /**
     * Set from styleable index 0 and applied as the avatar background. At 0 the background is
     * removed.
     */
    @DrawableRes
    private var avatarRes = 0

    @DrawableRes
    var foregroundRes = 0
        private set

    private val binding: GiftMessageBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // The layout is inflated without attaching to this view, then added explicitly so the
        // children can be looked up under root.
        val root = LayoutInflater.from(context).inflate(R.layout.view_base_avatar_frame, this, false)
        addView(root)
        // Every child view of the layout is required
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // Each lookup throws with the resource name of the missing id. The guideline is only
        // checked for presence and is not kept.
        val avatar = ViewBindings.findChildViewById<ImageView>(root, R.id.avatar)
            ?: throw missingView(R.id.avatar)
        ViewBindings.findChildViewById<Guideline>(root, R.id.bottom_guideline)
            ?: throw missingView(R.id.bottom_guideline)
        val frame = ViewBindings.findChildViewById<SVGAImageView2>(root, R.id.frame)
            ?: throw missingView(R.id.frame)
        val name = ViewBindings.findChildViewById<TextView>(root, R.id.name)
            ?: throw missingView(R.id.name)
        // The layout's root must be an AutoHeightConstraintLayout, or this cast throws.
        binding = GiftMessageBinding(root as AutoHeightConstraintLayout, avatar, frame, name, 1)
        if (null != attrs) {
            val arr = context.obtainStyledAttributes(attrs, R.styleable.AvatarView)
            avatarRes = arr.getResourceId(0, 0)
            foregroundRes = arr.getResourceId(1, 0)

            arr.recycle()
        }

        // Posting defers this until the avatar has been measured. It runs once, so later size
        // changes do not update the margin.
        binding.name.post {
            val height = binding.avatar.measuredHeight / 2
            binding.name.layoutParams.takeIf { l -> l is LayoutParams }
                ?.let { layout -> layout as LayoutParams }
                ?.apply {
                    bottomToTop = R.id.avatar
                    // Uses minus half the avatar height: a 120 px avatar gives a bottomMargin of
                    // -60 against the avatar's top.
                    bottomMargin = height * -1
                }?.let { layout ->
                    binding.name.layoutParams = layout
                }
        }

        avatar.setBackgroundResource(avatarRes)
        // The foreground comes from styleable index 1. When that is 0, any foreground is cleared.
        if (0 != foregroundRes) {
            avatar.foreground = androidx.core.content.ContextCompat.getDrawable(context, foregroundRes)
        } else {
            avatar.foreground = null
        }
    }

    fun updateContent(
        avatarUrl: String? = null,
        frameUrl: String? = null,
        headCustomized: Boolean? = false,
        nick: String? = null,
        userId: String? = null
    ) {
        binding.run {
            // Drops the listener from an earlier call before a new one may be attached below.
            avatar.setOnClickListener(null)
            val avatar = avatar as ImageView
            // A null or empty URL clears the image and loads resource 0 through the nullable
            // helper.
            if (avatarUrl.isNullOrEmpty()) {
                avatar.clearImage()
                avatar.loadResourceImageNullable(0)
            } else {
                avatar.loadCircleImageWithDefault(avatarUrl)
            }
            (binding.frame as SVGAImageView2).loadUrl(frameUrl)
            (binding.name as TextView).run {
                // The nickname shows only when headCustomized is true and nick is non-empty. A
                // null headCustomized counts as false.
                if (nick.isNullOrEmpty() || headCustomized != true) text = ""
                else text = nick
            }
            // A click opens the other-user page with this userId, but only when userId is
            // non-null. An empty string still qualifies.
            if (userId != null) {
                ViewClickUtils.setClickListener(avatar) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_main/activity/otherUserIfo")
                        .withString("userId", userId)
                        .navigation()
                }
            }
        }
    }

    fun setAvatar(avatarBean: AvatarBean) {
        updateContent(
            avatarBean.avatarUrl,
            avatarBean.frameUrl,
            avatarBean.headCustomized,
            avatarBean.nick,
            avatarBean.userId,
        )
    }

    /**
     * The reset runs first and clears the avatar, frame, name and listener. The resource is loaded
     * afterwards, so reversing the order would wipe it.
     */
    fun setAvatarRes(@DrawableRes avatar: Int) {
        updateContent(null, null, false, null)
        (binding.avatar as ImageView).loadResourceImageNullable(
            avatar,
        )
    }


    /**
     * setAvatar passes these fields to updateContent by position, so their order must match its
     * parameters.
     */
    data class AvatarBean(
        @SerializedName("avatarUrl") val avatarUrl: String? = null,
        @SerializedName("frameUrl") val frameUrl: String? = null,
        @SerializedName("headCustomized") val headCustomized: Boolean? = false,
        @SerializedName("nick") val nick: String? = null,
        @SerializedName("userId") val userId: String? = null,
    )

    companion object {
        const val DEFAULT_INT: Int = 0
    }
}
