/*
 * Queues gift banners from room attachments and plays them one at a time in a VAP animation view,
 * filling its named resource slots with downloaded images and a rendered text bitmap. loadData
 * turns each SendGiftAllRoomAttachment into one SystemAnimBean per recipient, appends it to queue
 * and calls playNext. playNext starts the head of the queue only while isReady is true. The
 * player's finish and failure callbacks post a reset of isReady and call playNext again, so
 * banners chain one after another. currentBean is shared by the resource callbacks and the click
 * handler, which enters the banner's room on tap.
 */
package com.lantaren.ui.fragment.gift

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import anim.AnimListener
import com.bumptech.glide.Glide
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.EnterLantaRenUtils
import com.example.common.utils.SpanTextBuilder
import com.example.common.utils.ViewUtils
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import com.example.common.utils.resolveUrl
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.google.gson.annotations.SerializedName
import com.tencent.qgame.animplayer.mix.Resource
import com.lantaren.base.BaseFragment
import com.lantaren.bean.RoomGiftMessage
import com.lantaren.bean.msgattachments.SendGiftAllRoomAttachment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.utils.getResourceColor
import app.lantaren.binding.SystemAnimBinding
import app.lantaren.binding.SystemAnimGiftBinding
import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder
import imageloader.GlideTarget
import kotlin.reflect.AppHelpers

class LantaRenSystemAnimFragment : BaseFragment<SystemAnimBinding>() {

    private val viewModel: LantaRenViewModel by activityViewModels()
    /**
     * Pending banners in arrival order: loadData appends at the end, playNext takes from index 0,
     * and the whole list is dropped whenever the room state stops allowing invites.
     */
    private val queue = ArrayList<SystemAnimBean>()

    /**
     * Acts as a one-slot lock. playNext sets it false before starting a banner, and only the
     * posted onFinish and onFailed blocks set it true again.
     */
    @Volatile
    private var isReady = true

    /**
     * Banner currently playing, read by fetchImage and the click handler. It stays set after
     * playback ends until playNext replaces it.
     */
    private var currentBean: SystemAnimBean? = null

    /**
     * Inflated once with no parent and never attached to a window, so the word1 branch must
     * measure and lay it out by hand before drawing. Layout direction is fixed to LTR, while text
     * direction is set per locale later.
     */
    private val textBinding by lazy {
        SystemAnimGiftBinding.bind(
            LayoutInflater.from(BaseApplication.mContext)
                .inflate(
                    R.layout.item_system_anim_text,
                    null,
                    false
                )
        ).also {
            it.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    /**
     * One bitmap reused for every word1 request; each render clears and overwrites it, and the
     * same instance is handed to the player each time.
     */
    private val bitmap by lazy { Bitmap.createBitmap(413, 100, Bitmap.Config.ARGB_8888) }

    private val mCanvas by lazy {
        Canvas(bitmap)
    }

    /**
     * Exact measure size for the detached text view; its width is also the divisor for the draw
     * scale.
     */
    private val textWidth = ScreenUtil.dpToPx(206f)

    private val textHeight = ScreenUtil.dpToPx(50f)


    override fun initViews() {

    }

    override fun initListeners() = binding.run {
        vapAnimView.animListener = object : AnimListener {
            override fun onFailed() {
                // Both the reset and the next play run as a post on clickView rather than inside
                // the callback. Without isReady going back to true, playNext would never start
                // another banner.
                binding.clickView.post {
                    isReady = true
                    playNext(this@LantaRenSystemAnimFragment)
                }
                // A failed banner moves the queue on exactly as a finished one does.
                binding.clickView.post(ClickViewVisibilityRunnable(this@LantaRenSystemAnimFragment, 2))
            }

            override fun onStart() {
                binding.clickView.post(ClickViewVisibilityRunnable(this@LantaRenSystemAnimFragment, 1))
            }

            override fun onFinish() {
                binding.clickView.post {
                    isReady = true
                    playNext(this@LantaRenSystemAnimFragment)
                }
                binding.clickView.post(ClickViewVisibilityRunnable(this@LantaRenSystemAnimFragment, 0))
            }

            override fun onRender() {

            }
        }

        ViewUtils.setGone(clickView, false)

        ViewClickUtils.click(clickView) {
            // Taps are ignored until a banner has played and the current room info is loaded.
            val roomId = currentBean?.roomId ?: return@click
            val currentRoomId = viewModel.roomInfo.value?.roomId ?: return@click
            if (roomId == currentRoomId) {
                AppHelpers.showToast(R.string.lantaren_text_follow_room_haved)
            } else {
                //点击进入房间
                EnterLantaRenUtils.checkLantaRen(
                    parentFragmentManager,
                    roomId,
                    "",
                ) {
                    (activity as? LantaRenActivity)?.let {
                        // The current room is exited and the activity finished only inside the
                        // checkLantaRen callback.
                        viewModel.exitRoom(it)
                        it.finish()
                    }
                }
            }
        }

        vapAnimView.setFetchResource(object : FetchImageHolder {
            override fun fetchText(
                resource: Resource,
                callback: (String?) -> Unit
            ) {

            }

            override fun releaseResource(resources: ArrayList<Resource>) {

            }

            override fun fetchImage(
                resource: Resource,
                callback: (Bitmap?) -> Unit
            ) {


                // Slots are chosen by the resource's abvqxjzf key. The three image keys each load
                // one URL from currentBean through Glide at 150x150, and word1 renders text. Any
                // other key matches no branch and gets no callback.
                when(resource.abvqxjzf){
                    "gift1" -> {
                        Glide.with(requireActivity())
                            .asBitmap()
                            .dontAnimate()
                            .load(currentBean?.giftIcon.resolveUrl())
                            .into(object : GlideTarget<Bitmap>(150,150){
                                // Keeps onLoadCleared from reporting null after a bitmap has
                                // already been delivered for this request.
                                private var answered = false

                                override fun onResourceReady(resource: Bitmap) {
                                    answered = true
                                    // Hands the player a new immutable copy instead of the
                                    // Glide-managed bitmap, which Glide may reuse once the target
                                    // is cleared.
                                    callback(resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false))
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    callback(null)
                                }

                                // A load cleared before it has answered reports null, the same as a failed one.
                                override fun onLoadCleared(placeholder: Drawable?) {
                                    if (answered) return
                                    answered = true
                                    callback(null)
                                }
                            })
                    }

                    "senderprofile1" -> {
                        // Same load pattern as the gift slot, using the sender's avatar.
                        Glide.with(requireActivity())
                            .asBitmap()
                            .dontAnimate()
                            .load(currentBean?.sendUserAvatar.resolveUrl())
                            .into(object : GlideTarget<Bitmap>(150,150){
                                private var answered = false

                                override fun onResourceReady(resource: Bitmap) {
                                    answered = true
                                    callback(resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false))
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    callback(null)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                    if (answered) return
                                    answered = true
                                    callback(null)
                                }
                            })
                    }

                    "gifterprofile1" -> {
                        // Same load pattern again, using weekStartUserAvatar.
                        Glide.with(requireActivity())
                            .asBitmap()
                            .dontAnimate()
                            .load(currentBean?.weekStartUserAvatar.resolveUrl())
                            .into(object : GlideTarget<Bitmap>(150,150){
                                private var answered = false

                                override fun onResourceReady(resource: Bitmap) {
                                    answered = true
                                    callback(resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false))
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    callback(null)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                    if (answered) return
                                    answered = true
                                    callback(null)
                                }
                            })
                    }

                    "word1" -> {
                        // Text direction follows the locale even though the root layout is forced
                        // LTR.
                        textBinding.nikeText.textDirection = View.TEXT_DIRECTION_LOCALE
                        textBinding.giftText.textDirection = View.TEXT_DIRECTION_LOCALE

                        // The nick is padded with a space on each side; a null nick prints as the
                        // text null through the string template.
                        textBinding.nikeText.text = " ${currentBean?.sendUserNick} "
                        SpanTextBuilder().apply {
                            // The tip string is formatted with the recipient nick and the gift
                            // count, each replaced by an empty string when null. The recipient
                            // nick and the highlight colour are then passed to highlightLast.
                            val text = (" " + getStringRes(
                                R.string.lantaren_text_room_system_anim_gift_tip
                            ) + " ")
                                .format(
                                    currentBean?.toUserNick ?: "",
                                    currentBean?.giftNum ?: ""
                                )

                            append(text)

                            highlightLast(
                                getResourceColor(R.color.color_voice_fffc47, BaseApplication.mContext),
                                currentBean?.toUserNick ?: ""
                            )
                        }.bindTo(textBinding.giftText)

                        // The view is detached, so without this explicit measure and layout its
                        // width would stay 0. The scale below would then divide by zero.
                        textBinding.root.requestLayout()
                        textBinding.root.measure(
                            View.MeasureSpec.makeMeasureSpec(textWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(textHeight, View.MeasureSpec.EXACTLY)
                        )
                        textBinding.root.layout(
                            0,
                            0,
                            textBinding.root.measuredWidth,
                            textBinding.root.measuredHeight
                        )


                        // Fits the laid-out width to the bitmap width. For example, if textWidth
                        // came out as 412 px, the scale is 413 / 412 ≈ 1.002, and the text height
                        // scales by the same factor.
                        val scale = bitmap.width.toFloat() / textBinding.root.width

                        // 创建 ImageMatrix
                        val matrix = Matrix()
                        matrix.setScale(scale, scale)
                        mCanvas.setMatrix(matrix)
                        // The bitmap is reused, so it is cleared first; otherwise the previous
                        // banner's text would remain under the new one.
                        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                        textBinding.root.draw(mCanvas)

                        callback(bitmap)
                    }
                }
            }
        })
    }

    override fun loadData() {
        // Observed with the fragment as lifecycle owner, so delivery stops when the fragment is
        // destroyed.
        viewModel.msgAttachment.observe(this) {
            // Attachments arriving while canInvite is not true are dropped without being queued.
            if (viewModel.roomState.value?.canInvite() != true) {
                return@observe
            }

            if (it is SendGiftAllRoomAttachment) {
                // One bean per recipient, all sharing the sender, gift and banner fields. A null
                // recvUserInfo queues nothing.
                it.getData()?.run {
                    recvUserInfo?.forEach { user ->
                        queue.add(
                            SystemAnimBean(
                                weekStartType,
                                weekStartUsername,
                                bannerUrl,
                                sendUserAvatar,
                                sendUserNick,
                                giftInfo?.giftIcon,
                                giftNum,
                                user?.avatar,
                                user?.nick,
                                weekStartUserAvatar,
                                roomId
                            )
                        )
                    }
                }
                // Called after every matching attachment; it does nothing while a banner is still
                // playing.
                playNext(this)
            }
        }
    }

    /**
     * Takes the fragment explicitly because the listener calls it with
     * this@LantaRenSystemAnimFragment from inside anonymous objects.
     */
    private fun playNext(fragment: LantaRenSystemAnimFragment) {
        // Clears only pending items; a banner already playing is not stopped here.
        if (fragment.viewModel.roomState.value?.canInvite() != true) {
            fragment.queue.clear()
            return
        }

        // When isReady is false, new items simply wait in the queue until the next finish or
        // failure callback.
        if (fragment.queue.size > 0 && fragment.isReady) {
            fragment.isReady = false
            fragment.currentBean = fragment.queue[0]
            fragment.queue.removeAt(0)
            fragment.binding.vapAnimView.playFromUrl(fragment.currentBean?.bannerUrl.resolveUrl())
        }
    }


    override fun inflateBinding(inflater: LayoutInflater): SystemAnimBinding {
        return SystemAnimBinding.inflate(inflater)
    }

    /**
     * The SerializedName keys differ from the property names for the sender fields: userAvatar
     * maps to sendUserAvatar and userNick to sendUserNick. Here the beans are built directly from
     * attachment data, not parsed.
     */
    data class SystemAnimBean(
        @SerializedName("isWeekStartType")
        val isWeekStartType: String?,
        @SerializedName("weekStartUsername")
        val weekStartUsername: String?,
        @SerializedName("bannerUrl")
        val bannerUrl: String?,
        @SerializedName("userAvatar")
        val sendUserAvatar: String?,
        @SerializedName("userNick")
        val sendUserNick: String?,
        @SerializedName("giftIcon")
        val giftIcon: String?,
        @SerializedName("giftNum")
        val giftNum: Int?,
        @SerializedName("toUserAvatar")
        val toUserAvatar: String?,
        @SerializedName("toUserNick")
        val toUserNick: String?,
        @SerializedName("weekStartUserAvatar")
        val weekStartUserAvatar: String?,
        @SerializedName("roomId")
        val roomId: String?,
    )
}
