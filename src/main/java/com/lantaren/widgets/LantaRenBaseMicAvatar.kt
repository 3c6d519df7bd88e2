/*
 * Shows one mic seat. Init inflates a layout and wraps its children in a hand-built
 * SquareMicBinding. setMicInfo is the main entry point: it draws either the user's avatar or an
 * empty or locked placeholder, then the name, the head SVGA and the ban badge. It also stores
 * micInfo, which setMicSoundLevel later reads to decide whether to start the diffuse wave. A
 * Runnable posted on badgeImage hides the mute mark after 500 ms and is cancelled on detach. Head
 * SVGA playback is cleared on detach and reloaded on re-attach from the remembered url and key.
 */
package com.lantaren.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.lantaren.binding.SquareMicBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadResourceImageNullable as clearImageResource
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.resolveUrl
import com.net.retrofit.bean.LantaRenInfoBean
import com.opensource.svgaplayer.SVGADrawable
import com.example.common.widget.SVGAImageView2.Companion.playSvga as loadSvga
import com.lantaren.utils.loadSvgaFromCache
import com.lantaren.utils.loadSvgaOrImage

class LantaRenBaseMicAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned once in init from views looked up by id, so every id passed there must exist in the
     * inflated layout.
     */
    val mBinding: SquareMicBinding
    // This layout's views in the shared binding, in the order init passes them.
    private val SquareMicBinding.civLantaRenMicBaseAvatar get() = qmHeadImage
    private val SquareMicBinding.ivAvatarForeground get() = qmMicBg
    private val SquareMicBinding.badgeImage get() = qmLevelImage
    private val SquareMicBinding.muteImage get() = mutedMark
    private val SquareMicBinding.nameText get() = qmUserName
    private val SquareMicBinding.svgaLantaRenMicBaseAvatar get() = enterRoom
    private val SquareMicBinding.diffuseView get() = guestDiffuseView
    /**
     * The last value given to setMicInfo. setMicSoundLevel resets the wave whenever this has no
     * user.
     */
    private var micInfo: LantaRenInfoBean.MicInfo? = null

    /**
     * Kept so the hide task can be removed before a new one is posted and on detach. Posting and
     * removal both use badgeImage.
     */
    private var pendingHideTask: Runnable? = null
    /**
     * Drawn over the avatar by setMicInfoForAvatar.
     */
    var avatarForegroundId = DEFAULT_FLAGS

    /**
     * Init overwrites both placeholders with mipmaps, so a caller's own values only take effect if
     * set after construction.
     */
    var emptyMicSeatImgId = DEFAULT_FLAGS
    var emptyMicSeatImgLockId = DEFAULT_FLAGS

    init {
        val root =
            LayoutInflater.from(context)
                .inflate(R.layout.lantaren_base_voice_room_mic_avatar, this, false)
        // Inflated with attachToRoot false and then added by hand. The binding casts this root to
        // SquareConstraintLayout, so any other root type fails with ClassCastException.
        addView(root)
        mBinding = root.run {
            // The result is discarded; the call only makes construction fail if the guideline is
            // missing.
            findView<Guideline>(R.id.bottom_guideline)
            SquareMicBinding(
                this as SquareConstraintLayout,
                findView(R.id.civ_voice_room_mic_base_avatar),
                findView(R.id.iv_avatar_foreground),
                findView(R.id.iv_avatar_status),
                findView(R.id.iv_voice_room_mic_base_avatar_ban),
                findView(R.id.iv_voice_room_mic_base_avatar_voice_status),
                findView(R.id.name),
                findView(R.id.svga_voice_room_mic_base_avatar),
                findView(R.id.voice_wave)
            )
        }
        emptyMicSeatImgId = R.mipmap.lantaren_icon_voice_room_mic_empty
        emptyMicSeatImgLockId = R.mipmap.lantaren_icon_voice_room_mic_lock

        // Deferred to the next message loop pass. On a view that is still attached, it shows the
        // mute mark for 500 ms.
        mBinding.nameText.post(invokeMicStatusVisible@{
            if (isAttachedToWindow) {
                setMicStatusVisible(true)
            }
        })
    }

    /**
     * Looks up a required child view, failing the same way a generated view binding does.
     */
    private fun <T : View> View.findView(id: Int): T =
        findViewById(id) ?: throw NullPointerException("Missing required view with ID: ${this.resources.getResourceName(id)}")

    private var svgaUrl: String? = null
    private var svgaKey: String? = null
    /**
     * Set on detach so onAttachedToWindow reloads svgaUrl and svgaKey once, then cleared.
     */
    private var svgaNeedsRestore = false

    fun updateSvga(url: String?, resourceType: String?) {
        svgaUrl = url
        svgaKey = resourceType
        loadSvgaOrImage(mBinding.svgaLantaRenMicBaseAvatar, url, resourceType)
    }

    fun setMicNameText(name: String?, headCustomized: Boolean?){
        // Only an explicit true shows the name: a null or false flag gives "", and true with a
        // null name also gives "".
        mBinding.nameText.text = if (headCustomized==true) name?:"" else ""
    }

    private fun setMicInfoForStatusVoice(visible:Boolean){
        mBinding.muteImage.visibility = if (visible) VISIBLE else GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (svgaNeedsRestore) {
            svgaNeedsRestore = false
            loadSvgaOrImage(mBinding.svgaLantaRenMicBaseAvatar, svgaUrl, svgaKey)
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels the hide task before super, then stops the SVGA by loading nulls.
        pendingHideTask?.let { mBinding.badgeImage.removeCallbacks(it) }
        pendingHideTask = null
        svgaNeedsRestore = true
        loadSvgaOrImage(mBinding.svgaLantaRenMicBaseAvatar, null, null)
        super.onDetachedFromWindow()
    }

    fun setMicInfo(micInfo: LantaRenInfoBean.MicInfo?) {
        // Cleared first so an empty or locked seat never keeps the previous user's foreground.
        mBinding.ivAvatarForeground.clearImageResource(null)
        this.micInfo = micInfo

        val diffuseView = mBinding.diffuseView
        if (micInfo != null) {
            val user = micInfo.user
            if (user != null) {
                setMicInfoForAvatar(resolveUrl(user.avatar))
                val micWearUrl = resolveUrl(user.micWearUrl)
                diffuseView.svgaUrl = micWearUrl
                diffuseView.loadPending = true
                // Case-insensitive check: "a.SVGA" loads from cache, while null or "a.png" plays
                // the bundled default wave.
                if (micWearUrl != null && micWearUrl.endsWith(".svga", true)) {
                    diffuseView.loadSvgaFromCache(micWearUrl)
                } else {
                    loadSvga(diffuseView, "lantaren_mic_wave_default.svga")
                }
            } else {
                // A seat with info but no user shows a locked or empty placeholder.
                diffuseView.reset()
                setMicInfoForLock(micInfo.lock)
            }
        } else {
            diffuseView.reset()
            mBinding.civLantaRenMicBaseAvatar.loadResourceImageNullable(emptyMicSeatImgId)
        }
        // Runs on every branch. A null micInfo clears the name and SVGA, and shows the badge,
        // because a null status is not "OPEN".
        val userNickname = micInfo?.user?.nickname
        setMicNameText(userNickname, micInfo?.user?.headCustomized)
        val micUserHead = micInfo?.user?.head
        updateSvga(micUserHead, micInfo?.user?.headResourceType)
        setMicInfoForStatusBan(micInfo?.status)
    }

    fun setMicInfoForAvatar(url: String?) {
        mBinding.civLantaRenMicBaseAvatar.loadCircleImageWithDefault(resolveUrl(url))
        mBinding.ivAvatarForeground.loadResourceImageNullable(avatarForegroundId)
    }

    fun setMicInfoForEmpty(@DrawableRes resId: Int) {
        mBinding.civLantaRenMicBaseAvatar.loadResourceImageNullable(resId)

    }

    fun setMicInfoForLock(lock: String?) {
        // Exact match: any other value, null included, shows the unlocked placeholder.
        if (lock == "LOCK") {
            mBinding.civLantaRenMicBaseAvatar.loadResourceImageNullable(emptyMicSeatImgLockId)
        } else {
            mBinding.civLantaRenMicBaseAvatar.loadResourceImageNullable(emptyMicSeatImgId)
        }
    }

    fun setMicInfoForStatusBan(status: String?) {
        if (status == "OPEN") {
            // INVISIBLE keeps the badge's space in the layout.
            mBinding.badgeImage.visibility = INVISIBLE
        } else {
            mBinding.badgeImage.visibility = VISIBLE
        }
    }

    fun setMicSoundLevel(soundLevel: Float) {
        val user = micInfo?.user
        val diffuseView = mBinding.diffuseView
        if (user == null) {
            diffuseView.reset()
        } else {
            // E.g. 1.5 does nothing, while 3.0 refreshes lastStartMs and starts diffusing only
            // when idle and the drawable is already an SVGADrawable. Levels at or below 2 leave a
            // running wave untouched.
            if (soundLevel > 2f) {
                diffuseView.lastStartMs = System.currentTimeMillis()
                if (!diffuseView.diffusing && diffuseView.drawable is SVGADrawable) {
                    diffuseView.startDiffusing(0)
                }
            }
        }
    }

    fun setMicStatusVisible(visible: Boolean) {
        // Cancelling first means repeated calls extend the display rather than stack: calls at 0
        // ms and 300 ms hide the mark at 800 ms.
        pendingHideTask?.let { mBinding.badgeImage.removeCallbacks(it) }
        if (visible) {
            setMicInfoForStatusVoice(visible = true)
            pendingHideTask = Runnable {
                // Skips the view change after detach but still clears the field.
                if (isAttachedToWindow) {
                    setMicInfoForStatusVoice(visible = false)
                }
                pendingHideTask = null
            }
            mBinding.badgeImage.postDelayed(pendingHideTask, 500)
        } else {
            setMicInfoForStatusVoice(visible = false)
            pendingHideTask = null
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
