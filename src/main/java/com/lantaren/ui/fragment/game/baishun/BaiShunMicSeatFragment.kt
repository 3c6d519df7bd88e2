/*
 * Shows the room's mic seats for a game mode and changes how seat taps behave depending on whether
 * the game has started. The seat adapter's listener delegates to the default listener except for
 * long-press, avatar and emoji handling. An observer on gameStarted toggles emoji sending and
 * re-renders the game part of seats marked as game seats. The seat ViewModel comes from a custom
 * lazy delegate, which also forwards the activity's service binder to it.
 */
package com.lantaren.ui.fragment.game.baishun

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.bean.MediaDataBean
import com.lantaren.bean.SeatsType
import app.lantaren.binding.LantaRenMicBinding
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.micseat.OnLantaRenMicSeatClickListener
import com.lantaren.ui.adapter.micseat.LantaRenBaiShunMicSeatAdapter
import com.lantaren.ui.fragment.LantaRenMicFragment
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.ui.viewmodel.game.baishun.BaiShunMicSeatViewModel
import com.lantaren.widgets.diff.MicDiff
import kotlinx.coroutines.launch

class BaiShunMicSeatFragment : LantaRenMicFragment() {

    // The seat callback that LantaRenBaiShunMicSeatAdapter holds.
    interface BaiShunMicSeatCallback { val outerFragment: BaiShunMicSeatFragment }

    /**
     * Resolved on first read of value, which must happen while the fragment is attached and its
     * view exists, because the delegate observes on viewLifecycleOwner.
     */
    val micSeatViewModelDelegate: Lazy<BaiShunMicSeatViewModel> = ViewModelDelegate(this)

    private val lantaRenViewModelLazy = activityViewModels<LantaRenViewModel>()
    val lantaRenViewModelHolder: Lazy<LantaRenViewModel> get() = lantaRenViewModelLazy

    private val micSeatAdapter = LantaRenBaiShunMicSeatAdapter()


    @Suppress("UNCHECKED_CAST")
    override fun getMicAdapter(): BaseQuickAdapter<LantaRenInfoBean.MicInfo, *> {
        return micSeatAdapter as BaseQuickAdapter<LantaRenInfoBean.MicInfo, *>
    }


    override fun initViews() {
        super.initViews()

        // Calls not overridden here fall through to defaultMicSeatClickListener. outerFragment
        // gives the adapter a path back to this fragment.
        micSeatAdapter.micSeatListener = object : BaiShunMicSeatCallback, OnLantaRenMicSeatClickListener by defaultMicSeatClickListener {
            override val outerFragment get() = this@BaiShunMicSeatFragment
            // Before the game starts, long-pressing an occupied seat passes its user to
            // checkGameBotAtMicSeat and consumes the event, while an empty seat returns false.
            // After the start, the press is consumed with no action.
            override fun onMicSeatLongClick(mediaData: MediaDataBean?, micSeatNumber: Int): Boolean {
                if (micSeatViewModelDelegate.value.gameStarted.value != true) {
                    //加勾选人员，这个人就是机器人了
                    if (mediaData == null) {
                        //如果麦位没人
                        return false
                    }
                    lantaRenViewModelLazy.value.checkGameBotAtMicSeat(mediaData)
                    return true
                }

                return true

            }

            override fun onMicSeatImageClick(mediaData: MediaDataBean?, micSeatNumber: Int): Boolean {
                if (micSeatViewModelDelegate.value.gameStarted.value != true) {
                    //现在游戏没开始的时候就上麦的人不能看头像资料卡
                    return false
                }

                val gameMicAccId = mediaData?.gameAccId

                // The Elvis operator binds tighter than ||, so this reads as (startsWith QUEUE or
                // false) || (startsWith CHAT or false). For example, "CHAT7" opens the default
                // profile handling and "X7" returns false.
                val isGameMicAccNormal = gameMicAccId?.startsWith("QUEUE")?:false || gameMicAccId?.startsWith("CHAT")?:false
                return if (gameMicAccId.isNullOrBlank() || isGameMicAccNormal) {
                    super.onMicSeatImageClick(mediaData = mediaData, micSeatNumber = micSeatNumber)
                } else {
                    false
                }
            }

            // Returns silently without a room session or with a blank roomId. With a null
            // mediaData, the whitelist check is skipped and the emoji is sent with gameUserId null
            // and userId 0.
            override fun onClickEmoji(context: Context, mediaData: MediaDataBean?, emojiName: String) {
                //游戏中发送表情包需要根据游戏中坐位才能发送
                val baseRoomSession = micSeatViewModelDelegate.value.mRoomSession ?: return
                if (baseRoomSession.roomId.isNullOrBlank()) {
                    return
                }

                // The launch runs in the fragment's lifecycleScope, so the suspend calls are
                // cancelled when the fragment is destroyed.
                lifecycleScope.launch {

                    //自己这里判断在不在气泡表情服务器返回的白名单中
                    if (mediaData != null && baseRoomSession.checkEmojiOnBubbleListEx(mediaData, emojiName) == false) {
                        return@launch
                    }

                    val sendLantaRenBubbleEmojiResult = baseRoomSession.sendLantaRenBubbleEmoji(
                        gameUserId = mediaData?.gameAccId,
                        userId = mediaData?.neteaseUserId ?: 0,
                        emojiId = emojiName
                    )
                }
            }

        }

        // Bound to the fragment's own lifecycle rather than the view's, so the observer lasts
        // until the fragment is destroyed.
        micSeatViewModelDelegate.value.gameStarted.observe(this@BaiShunMicSeatFragment) {
            //对应游戏开始之后是否可以发表情需要变
            micSeatAdapter.emojiEnabled = it

            // Each "YES" game seat is refreshed at its own position. The MIC_GAME
            // payload limits the rebind to the game part of each item.
            val indexOfGameAccIdMap = micSeatAdapter.data.withIndex().filter {
                // Null items are skipped by the safe call, and only an exact "YES" counts as a
                // game seat.
                it.value?.gameMic == "YES"
            }

            //只需要刷新游戏麦位的
            indexOfGameAccIdMap.forEach { micSeatAdapter.notifyItemChanged(it.index, MicDiff.MIC_GAME) }
        }



    }

    /**
     * A null code is looked up as "", and an unknown code makes fromCode yield null, so nothing
     * happens.
     */
    override fun applySeatsType(seatsType: String?) {

        SeatsType.Lookup.fromCode(seatsType ?: "")?.also { seatsType ->

            //现在百顺麦位只能用百顺的布局
            if (BaiShunMicSeatFragment::class.java != seatsType.fragmentClass) {
                return
            }

            // The layout manager is replaced only when the type actually changes, so repeating the
            // same type keeps the current layout.
            if (currentSeatsType != seatsType) {
                currentSeatsType = seatsType

                (binding as LantaRenMicBinding).recyclerView.layoutManager = seatsType.layoutManagerFactory(requireContext())
            }

        }
    }


    /**
     * Caches the ViewModel, which is scoped to the fragment's own viewModelStore, after the first
     * read. The serviceBinder observer is therefore registered only once: a null binder calls
     * onUnbind and a non-null binder calls onBind.
     */
    private class ViewModelDelegate(private val fragment: Fragment) :
        Lazy<BaiShunMicSeatViewModel> {
        private var cachedViewModel: BaiShunMicSeatViewModel? = null

        override fun isInitialized(): Boolean {
            throw NullPointerException()
        }

        override val value: BaiShunMicSeatViewModel
            get() {
                // This throws if the fragment is detached or the host is not a LantaRenActivity.
                val activity = fragment.requireActivity() as LantaRenActivity

                var cacheViewModel = this.cachedViewModel
                if (cacheViewModel != null) {
                    return cacheViewModel
                }
                cacheViewModel = ViewModelProvider(fragment.viewModelStore, fragment.defaultViewModelProviderFactory)
                    .get(BaiShunMicSeatViewModel::class.java)

                activity.viewModel.serviceBinder.observe(fragment.viewLifecycleOwner) {
                    if (it == null) {
                        cacheViewModel.onUnbind()
                    } else {
                        cacheViewModel.onBind(it)
                    }
                }
                cachedViewModel = cacheViewModel
                return cacheViewModel
            }
    }


}
