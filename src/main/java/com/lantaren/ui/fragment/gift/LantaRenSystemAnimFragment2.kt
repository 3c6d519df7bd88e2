/*
 * Turns room events into queued banner effects and plays them over the room screen. A room view
 * model is created lazily. It is bound or unbound as the activity's service binder changes. Its
 * LiveData streams for level-ups, gifts, barrages, jackpots and lucky bags are observed in
 * initViews. Each event is dropped unless the bound room state passes canInvite; otherwise it is
 * mapped into an effect and enqueued on an ObviRiaPlayer that drives vapAnimView and clickView.
 * Touches on both views share one gesture-aware listener. onDestroyView clears every hook that
 * initViews set up and releases the player.
 */
package com.lantaren.ui.fragment.gift

import android.animation.AnimatorSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.emicaluclator.loancalculations.R
import com.example.common.utils.AppUtils as CommonUtils
import com.example.common.utils.getStringRes
import com.lantaren.base.BaseFragment
import com.lantaren.bean.LantaRenActAnimBean
import com.lantaren.bean.AllRoomGiftSystemBannerAnimBean
import com.lantaren.bean.msgattachments.LuckyTreasureRewardAttachment
import com.lantaren.bean.msgattachments.LuckyTreasureRewardNormalAttachment
import com.lantaren.bean.msgattachments.SendGiftAllRoomAttachment
import com.lantaren.bean.msgattachments.SendGiftLuckyGiftAttachment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.ui.viewmodel.RoomEventViewModel as SecondaryViewModel
import com.lantaren.widgets.room_effect_one_by_one.ObviRiaPlayer
import com.lantaren.widgets.room_effect_one_by_one.system_banner.AllRoomGiftEffect
import com.lantaren.widgets.room_effect_one_by_one.system_banner.CpBuildSuccessEffect
import com.lantaren.widgets.room_effect_one_by_one.system_banner.CpSendGiftBannerEffect
import com.lantaren.widgets.room_effect_one_by_one.system_banner.LuckyBagBannerEffect
import com.lantaren.widgets.room_effect_one_by_one.system_banner.LuckyGiftBannerEffect
import com.lantaren.widgets.room_effect_one_by_one.system_banner.LuckyTreasureRewardBannerEffect
import com.lantaren.widgets.room_effect_one_by_one.system_banner.ProfileBannerEffect
import com.lantaren.widgets.room_effect_one_by_one.system_banner.CpLevelUpgradeEffect
import app.lantaren.binding.SystemAnimBinding
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import com.example.module_net.response.UserBean

class LantaRenSystemAnimFragment2 : BaseFragment<SystemAnimBinding>() {

    /**
     * onDestroyView removes listeners before cancel, so the cancel and end callbacks do not reach
     * a view that is being destroyed.
     */
    var animatorSet: AnimatorSet? = null
    val location = IntArray(2)
    /**
     * Posted on vapAnimView; onDestroyView removes it so it cannot run against a destroyed
     * binding.
     */
    val hideRunnable = Runnable {
        binding.vapAnimView.visibility = View.GONE
    }

    /**
     * This flag, isTouchActive and isTouchDown feed the busy check given to the player; while any
     * is true, the player is told the area is busy. All three are reset to false in onDestroyView.
     */
    var isGiftAnimating = false
    var isTouchActive = false
    /**
     * Non-null only between initViews and onDestroyView.
     */
    private var effectPlayer: ObviRiaPlayer? = null
    var isTouchDown = false

    /**
     * Throws IllegalStateException through checkNotNull if used before initViews or after
     * onDestroyView. The observers that use it are tied to viewLifecycleOwner, so they stop before
     * the player is cleared.
     */
    val player: ObviRiaPlayer
        get() = checkNotNull(effectPlayer)

    // Created once per fragment and bound to the activity's room service updates
    private val sharedViewModel: SecondaryViewModel by object : Lazy<SecondaryViewModel> {
        // Holds the single instance, so the ViewModelProvider lookup and the serviceBinder
        // observer are set up only on the first access. Without it, each read would add another
        // observer.
        private var cached: SecondaryViewModel? = null

        override val value: SecondaryViewModel
            get() {
                // Runs on every access, even when cached. So every read requires an attached
                // LantaRenActivity, and the cast throws otherwise.
                val activity = requireActivity() as LantaRenActivity
                var viewModel = cached
                if (viewModel == null) {
                    // Uses this fragment's own viewModelStore, so the instance is scoped to the
                    // fragment rather than shared with the activity.
                    val created = ViewModelProvider(
                        viewModelStore,
                        defaultViewModelProviderFactory
                    )[SecondaryViewModel::class.java]
                    // The owner is the fragment, not viewLifecycleOwner, so the bind state
                    // survives view recreation. A null session unbinds and a non-null session
                    // binds.
                    activity.viewModel.serviceBinder.observe(this@LantaRenSystemAnimFragment2) { session ->
                        if (session == null) {
                            created.unbind()
                        } else {
                            created.bind(session)
                        }
                    }
                    cached = created
                    viewModel = created
                }
                return viewModel
            }

        // Lets Kotlin's Lazy contract report whether the instance was already created.
        override fun isInitialized(): Boolean = cached != null
    }

    /**
     * Scoped to the activity, so the room state here is the same state the activity sees.
     */
    private val lantaRenViewModel: LantaRenViewModel by activityViewModels()

    override fun loadData() {

    }

    private fun getRoomViewModel(): SecondaryViewModel {
        return sharedViewModel
    }

    override fun initViews() {
        val vapAnimView = binding.vapAnimView
        val clickView = binding.clickView

        // The busy predicate is evaluated each time the player asks, not captured once.
        effectPlayer = ObviRiaPlayer(this, vapAnimView, clickView) {
            isGiftAnimating || isTouchActive || isTouchDown
        }

        binding.apply {
            // The root only starts touch handling while an effect is showing. A null player gives
            // false through the safe call.
            root.canStartTouch = {
                effectPlayer?.isShowingEffect() == true
            }

            val gestureDetector = GestureDetector(
                requireContext(),
                LantaRenSystemAnimGestureListener(this@LantaRenSystemAnimFragment2)
            )
            // Long press is disabled, so a held finger produces no onLongPress callback.
            gestureDetector.setIsLongpressEnabled(false)
            // One listener instance serves both views, so its two BooleanRef states are shared
            // between vapAnimView and clickView.
            val touchListener = LantaRenSystemAnimTouchListener(
                Ref.BooleanRef(),
                this@LantaRenSystemAnimFragment2,
                Ref.BooleanRef(),
                gestureDetector
            )
            vapAnimView.setOnTouchListener(touchListener)
            clickView.setOnTouchListener(touchListener)
        }

        // Once the room no longer passes canInvite, any ongoing playback is cancelled.
        lantaRenViewModel.roomState.observe(viewLifecycleOwner) { roomState ->
            if (!roomState.canInvite()) {
                player.cancelPlayback()
            }
        }

        getRoomViewModel().levelUpGradeLiveData.observe(viewLifecycleOwner) {
            // Room state is read from the bound session, not from lantaRenViewModel. An unbound
            // session silently drops the event.
            val roomState = getRoomViewModel().binder?.roomState ?: return@observe
            if (roomState.canInvite()) {
                val lantaRenActLevelUpGradeMsg = it ?: return@observe
                // Missing strings become empty. For example, an owner with a null avatar yields ""
                // in the bean.
                val bean = LantaRenActAnimBean(
                    lantaRenActLevelUpGradeMsg.owner?.avatar.orEmpty(),
                    getStringRes(R.string.lantaren_text_rocket_takes_off),
                    lantaRenActLevelUpGradeMsg.activityGearCompletedPic.orEmpty(),
                    lantaRenActLevelUpGradeMsg.activityGearCompletedPicBg.orEmpty(),
                    lantaRenActLevelUpGradeMsg.activityGearDriftPic.orEmpty(),
                )
                player.enqueue(ProfileBannerEffect(bean))
            }
        }


        // Dispatches on the attachment type. Every type needs the activity present, a bound
        // session and canInvite; any other attachment type is ignored.
        getRoomViewModel().giftLiveData.observe(viewLifecycleOwner) { data ->
            val roomSession = getRoomViewModel().binder

            val context = activity as? LantaRenActivity
            if (context == null) return@observe

            // Effects receive the activity through a WeakReference rather than a strong reference.
            val wrappedContext = WeakReference(context)
            val roomState = roomSession?.roomState ?: return@observe
            if (!roomState.canInvite()) return@observe

            if (data is SendGiftAllRoomAttachment) {
                // One effect is enqueued per receiver; for example, three receivers produce three
                // queued banners. A null data or receiver list drops the whole event.
                val sendGiftData = data.data ?: return@observe
                (sendGiftData.recvUserInfo ?: return@observe).forEach { recv ->
                    val bean = AllRoomGiftSystemBannerAnimBean(
                        data.data?.weekStartType,
                        data.data?.weekStartUsername,
                        data.data?.bannerUrl,
                        data.data?.sendUserAvatar,
                        data.data?.sendUserNick,
                        data.data?.giftInfo?.giftIcon,
                        data.data?.giftNum.toString(),
                        recv?.avatar,
                        recv?.nick,
                        data.data?.weekStartUserAvatar,
                        data.data?.roomId,
                        data.data?.giftType,
                        data.data?.customizedName,
                        data.data?.customizedAvatar
                    )
                    // Only an exact "YES" picks the CP banner with cpBannerUrl. A null receiver or
                    // any other status falls to the all-room effect.
                    if (recv?.cpStatus == "YES") {
                        player.enqueue(
                            CpSendGiftBannerEffect(
                                wrappedContext,
                                data.data?.cpBannerUrl.orEmpty(),
                                getRoomViewModel().binder?.roomInfo?.roomId.orEmpty(),
                                bean
                            )
                        )
                    } else {
                        val roomId = getRoomViewModel().binder?.roomInfo?.roomId
                        CommonUtils.logInfo("\u9001\u793c \u5168\u670d\u98d8\u5c4f $roomId")
                        player.enqueue(
                            AllRoomGiftEffect(
                                wrappedContext,
                                getRoomViewModel().binder?.roomInfo?.roomId.orEmpty(),
                                bean
                            )
                        )
                    }
                }
            } else if (data is SendGiftLuckyGiftAttachment) {
                // A null payload is dropped; otherwise the whole payload goes to the effect.
                val luckyGiftData = data.data ?: return@observe
                player.enqueue(
                    LuckyGiftBannerEffect(
                        wrappedContext,
                        getRoomViewModel().binder?.roomInfo?.roomId.orEmpty(),
                        luckyGiftData
                    )
                )

            } else if (data is LuckyTreasureRewardAttachment) {
                // Same handling as the lucky gift case, using the treasure reward banner.
                val treasureRewardData = data.data ?: return@observe
                player.enqueue(
                    LuckyTreasureRewardBannerEffect(
                        wrappedContext,
                        getRoomViewModel().binder?.roomInfo?.roomId.orEmpty(),
                        treasureRewardData
                    )
                )

            } else if (data is LuckyTreasureRewardNormalAttachment) {
                // May be null when the session is unbound.
                val roomId = getRoomViewModel().binder?.roomInfo?.roomId
                val loginUserId = UserBean.getUserBean()?.getId()
                val luckyGiftData = data.data

                // The banner is shown only when another user won in this room. If both roomIds are
                // null, the equality still passes. A null loginUserId only matches a null userId.
                if (luckyGiftData != null && luckyGiftData.userId != loginUserId && luckyGiftData.roomId == roomId) {
                    player.enqueue(
                        LuckyTreasureRewardBannerEffect(
                            wrappedContext,
                            roomId.orEmpty(),
                            luckyGiftData
                        )
                    )

                }
            }
        }

        //cp发起成功
        getRoomViewModel().barrageLiveData.observe(viewLifecycleOwner) {
            // Checked before building the bean, so an unbound session or a failing canInvite drops
            // the event.
            val roomSession = getRoomViewModel().binder
            val roomState = roomSession?.roomState ?: return@observe

            if (!roomState.canInvite()) return@observe

            val sendCpResultData = it ?: return@observe
            // A null screenUrl aborts the event; other missing text fields become empty strings.
            val bean = CpBuildSuccessEffect.CpBuildSuccessEffectBean(
                sendCpResultData.screenUrl ?: return@observe,
                sendCpResultData.inUserName.orEmpty(),
                sendCpResultData.inUserAvatar.orEmpty(),
                sendCpResultData.beInUserName.orEmpty(),
                sendCpResultData.beInUserAvatar.orEmpty(),
                sendCpResultData.inUid.orEmpty()
            )

            // The activity check comes after the bean is built. Detached fragments therefore drop
            // the event here.
            val context = activity as? LantaRenActivity
            if (context == null) return@observe

            val wrappedContext = WeakReference(context)
            player.enqueue(CpBuildSuccessEffect(
                wrappedContext,
                getRoomViewModel().binder?.roomInfo?.roomId.orEmpty(),
                bean
            ))

        }
        //cp亲密值升级
        getRoomViewModel().jackpotLiveData.observe(viewLifecycleOwner) {
            val roomSession = getRoomViewModel().binder
            val roomState = roomSession?.roomState ?: return@observe

            if (!roomState.canInvite()) return@observe

            val sendCpUpgradeData = it ?: return@observe
            // A null screenUrl aborts the event. Unlike the other CP effect, this one needs no
            // activity or room id.
            val bean = CpLevelUpgradeEffect.CpUpgradeEffectBean(
                sendCpUpgradeData.screenUrl ?: return@observe,
                sendCpUpgradeData.fromNickname.orEmpty(),
                sendCpUpgradeData.fromAvatar.orEmpty(),
                sendCpUpgradeData.toAvatar.orEmpty(),
                sendCpUpgradeData.toNickname.orEmpty()
            )
            player.enqueue(CpLevelUpgradeEffect(bean))
        }


        //礼物撒红包
        getRoomViewModel().luckyBagLiveData.observe(viewLifecycleOwner) {
            val roomSession = getRoomViewModel().binder
            val roomState = roomSession?.roomState ?: return@observe

            if (!roomState.canInvite()) return@observe

            // The activity is checked before the payload, and the WeakReference is created at
            // enqueue time.
            val wrappedContext = activity as? LantaRenActivity ?: return@observe

            val sendLuckyBagData = it ?: return@observe
            player.enqueue(
                LuckyBagBannerEffect(
                    WeakReference(wrappedContext),
                    getRoomViewModel().binder?.roomInfo?.roomId.orEmpty(),
                    sendLuckyBagData
                )
            )
        }
    }

    override fun initListeners() {
    }

    override fun inflateBinding(inflater: LayoutInflater): SystemAnimBinding {
        return SystemAnimBinding.inflate(inflater)
    }

    /**
     * Teardown runs in reverse of setup. It stops animation, pending callbacks and touch hooks
     * first, then releases the player, and calls super last so binding stays valid throughout.
     */
    override fun onDestroyView() {
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null

        binding.vapAnimView.removeCallbacks(hideRunnable)

        binding.vapAnimView.setOnTouchListener(null)
        binding.clickView.setOnTouchListener(null)
        binding.root.canStartTouch = null

        // Restores the offset, alpha and visibility an animation may have left, so a recreated
        // view starts clean.
        binding.vapAnimView.apply {
            translationX = 0f
            alpha = 1f
            isInvisible = false
        }

        isGiftAnimating = false
        isTouchActive = false
        isTouchDown = false

        // Released after the listeners are detached, so no touch can reach the player during
        // release.
        effectPlayer?.release()
        effectPlayer = null

        super.onDestroyView()
    }

    companion object
}
