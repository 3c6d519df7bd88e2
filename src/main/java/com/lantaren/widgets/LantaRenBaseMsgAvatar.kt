/*
 * Shows a user's circular avatar with a decorative frame, a region flag and an optional name, and
 * shows it again after the view is detached and re-attached. The constructor inflates the layout,
 * checks that each required child exists and wraps the children in a VoiceDialogBinding, whose
 * extension getters below expose them under this widget's own names. Callers fill the widget in
 * one of two ways: through setAvatar or showAvatar with URLs, or through setAvatarRes with a
 * drawable resource. Those calls record avatarBean, avatarClickUrl or avatarResId. On detach the
 * views are emptied but those fields are kept, and onAttachedToWindow replays whichever source was
 * last set; reset drops both the fields and the view content.
 */
package com.lantaren.widgets

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import talnebex.VoiceDialogBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.clearImage
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadResourceImageNoCache
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.resolveUrl
import com.example.common.utils.ViewUtils.setGone
import com.example.common.widget.AvatarView
import com.example.common.widget.SVGAImageView2
import de.hdodenhof.circleimageview.CircleImageView
import com.google.gson.annotations.SerializedName
import com.lantaren.utils.loadSvgaOrImage
import app.country.FlagResolver
import androidx.viewbinding.ViewBindings

class LantaRenBaseMsgAvatar : ConstraintLayout {

    /**
     * Assigned in the three-argument constructor, which every other constructor delegates to, so
     * it is set before any other method can run.
     */
    lateinit var binding: VoiceDialogBinding
    // This layout's views in the shared binding, as its variant-5 constructor stores them.
    private val VoiceDialogBinding.avatar get() = ibVoiceBack as ImageView
    private val VoiceDialogBinding.frame get() = ibVoiceCash as SVGAImageView2
    private val VoiceDialogBinding.name get() = tvVoiceTitle as TextView
    private val VoiceDialogBinding.region get() = primaryView as CircleImageView
    /**
     * Public alias for the same title view that the private name getter returns.
     */
    val VoiceDialogBinding.tooltipTextView get() = tvVoiceTitle
    /**
     * Last bean given to setAvatar; onAttachedToWindow replays it when avatarResId is null.
     */
    var avatarBean: AvatarBean? = null
    /**
     * Target user id for avatar clicks. setAvatar clears it, so showAvatar must assign it only
     * after calling setAvatar.
     */
    private var avatarClickUrl: String? = null
    /**
     * Non-null only after setAvatarRes, and it takes priority over avatarBean when the view is
     * restored.
     */
    private var avatarResId: Int? = null
    // Set while detached so the avatar is shown again once the view is re-attached
    private var needsRestore = false

    /**
     * Drawable resource ids read from the layout attributes, where 0 means none.
     */
    var backgroundRes: Int = DEFAULT_INT
    var foregroundRes: Int = DEFAULT_INT

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val root = LayoutInflater.from(context).inflate(R.layout.lantaren_base_voice_room_msg_by_avatar, this, false)
        addView(root)

        // Each required child is looked up in the inflated root; a missing one aborts construction
        // with an exception that names its resource id.
        val avatar = ViewBindings.findChildViewById(root, R.id.avatar) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.avatar))
        // The guideline is only checked for presence and is not kept.
        ViewBindings.findChildViewById(root, R.id.bottom_guideline) as Guideline?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.bottom_guideline))
        val frame = ViewBindings.findChildViewById(root, R.id.frame) as SVGAImageView2?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.frame))
        val name = ViewBindings.findChildViewById(root, R.id.name) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.name))
        val region = ViewBindings.findChildViewById(root, R.id.region) as CircleImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.region))

        val tempBinding = VoiceDialogBinding(root as ConstraintLayout, avatar, frame, name, region)
        binding = tempBinding

        // Indexes 0 and 1 are positions in the AvatarView styleable array. Both default to 0 when
        // the attribute is absent, and the array is recycled once read.
        attrs?.let { attrSet ->
            val typedArray = context.obtainStyledAttributes(attrSet, R.styleable.AvatarView)
            backgroundRes = typedArray.getResourceId(0, 0)
            foregroundRes = typedArray.getResourceId(1, 0)
            typedArray.recycle()
        }

        // Posted so that it runs after the name text has been laid out.
        binding.name.post { setImageBounds() }
        // An id of 0 removes any background, so leaving out the attribute leaves the avatar with
        // no background.
        tempBinding.avatar.setBackgroundResource(backgroundRes)

        // The foreground drawable is only looked up for a non-zero id; otherwise any existing
        // foreground is removed.
        if (foregroundRes != 0) {
            tempBinding.avatar.foreground = ContextCompat.getDrawable(context, foregroundRes)
        } else {
            tempBinding.avatar.foreground = null
        }
    }

    /**
     * Sizes the frame to the pixel height of the name text's laid-out lines and anchors it to the
     * parent's bottom, then places the region flag directly below the frame. If the text has no
     * layout yet, the height is 0.
     */
    private fun setImageBounds() {
        val arrowHeight = binding.name.layout?.height ?: 0
        binding.frame.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomToBottom = ConstraintSet.PARENT_ID
            height = arrowHeight
        }
        binding.region.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom = binding.frame.id
        }
    }

    /**
     * Adapts the shared AvatarView bean: its userId becomes the click target. Region and frame
     * type are not carried over, because showAvatar has no parameters for them.
     */
    fun setAvatar(avatarBean: AvatarView.AvatarBean) {
        showAvatar(
            avatarBean.avatarUrl,
            avatarBean.frameUrl,
            avatarBean.headCustomized,
            avatarBean.nick,
            avatarBean.userId
        )
    }

    /**
     * Builds a local AvatarBean from the arguments, with region and frameType null, and then
     * installs the click handler.
     */
    fun showAvatar(
        avatarUrl: String?,
        frameUrl: String?,
        headCustomized: Boolean?,
        nick: String?,
        clickUrl: String?
    ) {
        setAvatar(
            AvatarBean(
                avatarUrl,
                frameUrl,
                null,
                null,
                headCustomized,
                nick
            )
        )
        // Must come after setAvatar, which resets avatarClickUrl to null and removes the click
        // listener.
        this.avatarClickUrl = clickUrl

        // With a null or empty id the avatar stays unclickable, because setAvatar has already
        // removed the listener.
        if (!clickUrl.isNullOrEmpty()) {
            binding.avatar.setOnClickListener {
                // The id is both published on AppRouter.toMineUser and passed in the navigation
                // bundle.
                AppRouter.toMineUser.value = clickUrl
                AppRouter.navigate(
                    context,
                    "com.enative.pakistan.SingleWebActivity",
                    Bundle().apply {
                        putString("userId", clickUrl)
                        putString("nativeRoute", "user")
                    }
                )
            }
        }
    }

    /**
     * Empties every child view, including the frame's loading-url tag, but leaves the fields
     * untouched. That is what lets onAttachedToWindow rebuild the avatar after a detach.
     */
    fun clearViews() {
        binding.avatar.setOnClickListener(null)
        binding.avatar.clearImage()
        binding.avatar.setImageDrawable(null)
        binding.region.setImageDrawable(null)
        binding.region.setGone(false)
        binding.frame.setTag(R.id.lantaren_svga_loading_url, null)
        binding.frame.clearsAfterStop = true
        binding.frame.setImageDrawable(null)
        binding.frame.clearImage()
        binding.name.text = ""
    }

    /**
     * Forgets every source and the pending restore, so a later re-attach shows nothing until a
     * setter is called again.
     */
    fun reset() {
        avatarBean = null
        avatarClickUrl = null
        avatarResId = null
        needsRestore = false
        clearViews()
    }

    /**
     * Acts only after onDetachedFromWindow has set needsRestore. The flag is cleared first, so
     * each detach leads to one reload.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!needsRestore) {
            return
        }
        needsRestore = false

        // Captured before setAvatar, which nulls avatarClickUrl, and written back afterwards.
        val backupUrl = avatarClickUrl
        // A resource avatar wins, and setAvatarRes resets and reloads it. Otherwise the bean is
        // replayed; a null bean shows the empty state.
        avatarResId?.let {
            setAvatarRes(it)
        } ?: run {
            setAvatar(avatarBean)
            avatarClickUrl = backupUrl
            if (!backupUrl.isNullOrEmpty()) {
                // This restored listener navigates with the same bundle as showAvatar's, but it
                // does not set AppRouter.toMineUser.
                binding.avatar.setOnClickListener {
                    AppRouter.navigate(
                        context,
                        "com.enative.pakistan.SingleWebActivity",
                        Bundle().apply {
                            putString("userId", backupUrl)
                            putString("nativeRoute", "user")
                        }
                    )
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // The restore is flagged before the views are cleared; the fields survive while the views
        // are emptied.
        needsRestore = true
        clearViews()
        super.onDetachedFromWindow()
    }

    /**
     * Loads the flag, avatar, frame and name from the bean, and a null bean empties them. It also
     * drops any click target and resource avatar, so a caller that wants a click must set it
     * afterwards.
     */
    fun setAvatar(bean: AvatarBean?) {
        avatarBean = bean
        avatarClickUrl = null
        avatarResId = null

        binding.avatar.setOnClickListener(null)

        val regionCode = bean?.region ?: ""
        val flagResId = FlagResolver.getFlagId(context, regionCode)
        // The flag view's visibility follows whether FlagResolver returned a positive resource id
        // for the region code.
        binding.region.setGone(flagResId > 0)
        binding.region.loadResourceImageNoCache(flagResId)

        val avatarUrl = bean?.avatarUrl
        // A non-empty URL is resolved and loaded as a circle. Otherwise the old image is cleared
        // and resource id 0 is loaded instead.
        if (!avatarUrl.isNullOrEmpty()) {
            binding.avatar.loadCircleImageWithDefault(avatarUrl.resolveUrl())
        } else {
            binding.avatar.clearImage()
            binding.avatar.loadResourceImageNullable(0)
        }

        // The frame loader receives the frame URL and its type, both null when there is no bean.
        loadSvgaOrImage(
            binding.frame,
            bean?.frameUrl,
            bean?.frameType
        )

        val displayName = bean?.nick
        // The name is shown only for customized heads. For example, nick "Mia" with headCustomized
        // true shows Mia, while the same nick with false or null leaves the text empty.
        if (!displayName.isNullOrEmpty() && bean?.headCustomized == true) {
            binding.name.text = bean?.nick
        } else {
            binding.name.text = ""
        }
    }

    fun setAvatarRes(resId: Int) {
        // reset comes first, so a bean, click target or flag from an earlier setAvatar does not
        // linger beside the resource image.
        reset()
        avatarResId = resId
        binding.avatar.loadResourceImageNullable(resId)
    }

    /**
     * JSON-mapped avatar data in which every field may be null; headCustomized defaults to false.
     */
    data class AvatarBean(
        @SerializedName("avatarUrl")
        val avatarUrl: String? = null,
        @SerializedName("frameUrl")
        val frameUrl: String? = null,
        @SerializedName("frameType")
        val frameType: String? = null,
        @SerializedName("region")
        val region: String? = null,
        @SerializedName("headCustomized")
        val headCustomized: Boolean? = false,
        @SerializedName("nick")
        val nick: String? = null
    )

    companion object {
        const val DEFAULT_INT = 0
    }
}
