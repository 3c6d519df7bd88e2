package com.lantaren.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.lantaren.binding.GiftAnimBinding
import app.lantaren.binding.GiftRepeatViewBinding
import app.model.GiftSendBean
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadImage
import com.lantaren.bean.RoomGiftMessage
import com.lantaren.bean.msgattachments.SendGiftAttachment
import com.lantaren.constants.AnimTypeEnum
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.ui.viewmodel.RoomEventViewModel
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel
import com.lantaren.widgets.combo_hit_gift.ComboHitListener
import com.lantaren.widgets.combo_hit_gift.ComboHitSendGiftView
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * The room's gift animation layer: a banner in a side panel for each gift sent in the room, the
 * gift's effect, the combo-hit view of hit gifts, the gold balance view and the background clips of
 * the repeat banners. Each clip a banner is asked to play gets a fresh token; the maps below hold
 * tokens, so a late task can tell by identity whether its clip is still the one wanted.
 */
class LantaRenAnimFragment : Fragment(), ComboHitListener {

    /** A pending entry bound to the clip token [anim] of banner [key]. */
    class AnimEntry(val key: GiftRepeatViewBinding, val anim: Any)

    /** Made from the layer's layout in onCreateView. */
    lateinit var binding: GiftAnimBinding

    private val viewModel: LantaRenViewModel by activityViewModels()

    /** The room's gift view model, which the gift dialog sends with. */
    private val giftViewModel: LantaRenGiftViewModel by activityViewModels()

    /** The token of the clip each banner plays or prepares now. */
    val activeAnims = HashMap<GiftRepeatViewBinding, Any>()

    /** The retry to run for a banner whose clip fails to start. */
    val queuedAnims = HashMap<GiftRepeatViewBinding, Runnable>()

    /** How many times each banner's current clip was retried. */
    val animRetries = HashMap<GiftRepeatViewBinding, Int>()

    val animEntries = ArrayList<AnimEntry>()

    /** Banners whose decoration is kept inside their padding. */
    val offsetMap = HashMap<GiftRepeatViewBinding, Float>()

    /** The token each banner waits to see start. */
    val expectedMap = HashMap<GiftRepeatViewBinding, Any?>()

    /** The token whose clip has drawn its first frame. */
    val currentMap = HashMap<GiftRepeatViewBinding, Any?>()

    private val handler = Handler(Looper.getMainLooper())

    /** Set when the view goes away, so pending timeouts do nothing. */
    private val cancelled = Ref.BooleanRef()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        cancelled.element = false
        val view = inflater.inflate(R.layout.lantaren_fragment_gift_anim, container, false)
        binding = GiftAnimBinding(
            view.findViewById(R.id.cl_gift_anim_root),
            view.findViewById(R.id.gold_balance_gift_anim),
            view.findViewById(R.id.ll_gift_anim_left),
            view.findViewById(R.id.ll_gift_anim_right),
            view.findViewById(R.id.lucky_win_gift_anim),
            view.findViewById(R.id.full_screen_gift_anim),
            view.findViewById(R.id.trajectory_gift_anim),
            view.findViewById(R.id.max_win_gift_anim),
            view.findViewById(R.id.svga_gift_anim),
            view.findViewById(R.id.max_win_big_gift_anim),
            view.findViewById(R.id.combo_hit_gift_anim)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The room's gift messages, as RoomEventViewModel forwards them from the room session.
        val roomEvents = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[RoomEventViewModel::class.java]
        viewModel.serviceBinder.observe(viewLifecycleOwner) { if (it == null) roomEvents.unbind() else roomEvents.bind(it) }
        roomEvents.giftLiveData.observe(viewLifecycleOwner) { if (it is SendGiftAttachment) it.data?.let(::showGift) }
        viewModel.giftHitSession.observe(viewLifecycleOwner) { it?.let(::startCombo) }
        giftViewModel.sendGiftResult.observe(viewLifecycleOwner) {
            // A combo's send: taken here, so that the next gift dialog does not close on it.
            if (it != null && viewModel.giftHitSession.value != null) {
                giftViewModel.sendGiftResult.value = null
                giftViewModel.queryWallet()
            }
        }
        giftViewModel.wallet.observe(viewLifecycleOwner) {
            if (it != null && viewModel.giftHitSession.value != null) {
                binding.goldBalanceView.targetBalance = it.goldNum.toLongOrNull() ?: 0L
                AnimActionTask(this, 3).run()
            }
        }
        binding.comboHitView.currentView.setBackgroundResource(R.drawable.ic_combo_hit_send)
    }

    /** A banner for [gift] in the emptier side panel for a while, and the gift's effect if it lists one. */
    private fun showGift(gift: RoomGiftMessage) {
        val panel = if (binding.leftPanel.childCount <= binding.rightPanel.childCount) binding.leftPanel else binding.rightPanel
        val banner = GiftRepeatViewBinding.inflate(layoutInflater, panel)
        banner.avatar.loadImage(gift.sendUserAvatar)
        banner.giftViewRepeatNickname.text = gift.sendUserNick
        banner.giftViewRepeatName.text = getString(R.string.lantaren_text_send_to, gift.recvUserInfo?.joinToString { it.nick.orEmpty() })
        banner.giftViewRepeatIcon.loadImage(gift.giftInfo?.giftIcon)
        banner.giftViewRepeatCount.text = "x${gift.giftNum}"
        panel.addView(banner.root)
        handler.postDelayed({ panel.removeView(banner.root) }, BANNER_DURATION)
        val effect = gift.giftInfo?.animateResource
        if (!effect.isNullOrEmpty()) {
            val mp4 = AnimTypeEnum.fromCode(gift.giftInfo?.animateType) == AnimTypeEnum.MP4
            binding.svgaView.playMp4OrSvga(if (mp4) effect else "", if (mp4) "" else effect)
        }
    }

    /** A hit gift from the gift dialog: its first send under a new hitSessionId, and the combo button. */
    private fun startCombo(gift: GiftSendBean) {
        gift.hitSessionId = UUID.randomUUID().toString()
        giftViewModel.sendGift(gift)
        with(binding.comboHitView) {
            listener = this@LantaRenAnimFragment
            currentComboId = gift.hitSessionId
            ComboHitSendGiftView.resetViews(this, true)
            comboHandler.removeCallbacksAndMessages(null)
            comboHandler.sendEmptyMessageDelayed(comboHandler.msgReset, COMBO_DURATION)
        }
    }

    /** A tap on the combo button: one more send of the session's gift. */
    override fun onComboUpdate(comboId: String) {
        viewModel.giftHitSession.value?.takeIf { it.hitSessionId == comboId }?.let(giftViewModel::sendGift)
    }

    override fun onComboEnd() {
        viewModel.giftHitSession.value = null
        AnimActionTask(this, 4).run()
    }

    fun startEnterAnim() {
        val root = binding.rootLayout
        root.animate().cancel()
        root.alpha = 0f
        root.visibility = View.VISIBLE
        root.animate().alpha(1f).setDuration(ANIM_DURATION).start()
    }

    fun startExitAnim() {
        val root = binding.rootLayout
        root.animate().cancel()
        root.animate().alpha(0f).setDuration(ANIM_DURATION).withEndAction { root.visibility = View.GONE }.start()
    }

    /**
     * Plays the clip ([mp4Url], else [svgaUrl]) behind [key] under a new token. With [replace] the
     * clip on screen is dropped first. The clip must show its first frame before the timeout, or
     * handleAnimTimeout runs.
     */
    fun restartAnim(
        key: GiftRepeatViewBinding,
        type: Int,
        replace: Boolean,
        tag: String,
        mp4Url: String,
        svgaUrl: String,
        label: String,
        retryCount: Int
    ) {
        val token = Any()
        val resourceView = key.videoGiftViewRepeatBg
        if (replace) {
            resourceView.clearAll()
        }
        activeAnims[key] = token
        expectedMap[key] = token
        animRetries[key] = retryCount
        queuedAnims[key] = AnimRetryTask(this, key, token, type, tag, mp4Url, svgaUrl, label, retryCount)
        resourceView.setOnVideoRenderListener { _, _ ->
            if (expectedMap[key] === token) currentMap[key] = token
        }
        resourceView.playMp4OrSvga(mp4Url, svgaUrl)
        handler.postDelayed(
            AnimTimeoutRunnable(type, retryCount, key, this, token, tag, mp4Url, svgaUrl, label, cancelled, true),
            PREPARE_TIMEOUT
        )
    }

    /** Gives the clip of [item] one more timeout period; after it, the timeout is final. */
    fun scheduleAnim(
        item: GiftRepeatViewBinding,
        expected: Any?,
        reason: String,
        mode: Int,
        tag: String,
        mp4Url: String,
        svgaUrl: String,
        label: String,
        count: Int
    ) {
        handler.postDelayed(
            AnimTimeoutRunnable(mode, count, item, this, expected, tag, mp4Url, svgaUrl, label, cancelled, false),
            PREPARE_TIMEOUT
        )
    }

    /** The clip of [item] did not start in time: retry it while retries are left, else drop it. */
    fun handleAnimTimeout(item: GiftRepeatViewBinding, expected: Any?, reason: String) {
        if (activeAnims[item] !== expected) return
        val retry = queuedAnims[item]
        if (retry != null && (animRetries[item] ?: 0) < MAX_RETRIES) {
            handler.post(retry)
            return
        }
        activeAnims.remove(item)
        queuedAnims.remove(item)
        animRetries.remove(item)
        expectedMap.remove(item)
        currentMap.remove(item)
        animEntries.removeAll { it.key === item }
        item.videoGiftViewRepeatBg.clearAll()
    }

    override fun onDestroyView() {
        cancelled.element = true
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    companion object {
        const val ANIM_DURATION = 300L
        const val PREPARE_TIMEOUT = 3000L
        const val MAX_RETRIES = 2
        const val BANNER_DURATION = 3000L
        const val COMBO_DURATION = 4000L
    }
}
