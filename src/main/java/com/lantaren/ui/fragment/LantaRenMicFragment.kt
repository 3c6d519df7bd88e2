/*
 * Shows the room's mic seats in a RecyclerView and keeps it in step with two view models.
 * Seat-list emissions are diffed by position into full or partial item refreshes. Each emission
 * also rebuilds a map from stream id to position, which volume updates use to reach the avatar
 * views. Room info picks the layout manager, and the list reports seat screen locations back to
 * the mic view model. Listeners are set up in initListeners against the view lifecycle, and
 * onDestroyView undoes the view-bound state.
 */
package com.lantaren.ui.fragment

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding as LayoutBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.LantaRenInfoBean
import com.net.retrofit.bean.LantaRenInfoBean.MicInfo
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseFragment
import com.lantaren.bean.SeatsType
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.LantaRenMIcAdapter
import com.lantaren.ui.adapter.micseat.OnLantaRenMicSeatClickListener
import com.lantaren.ui.viewmodel.LantaRenMicViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.widgets.LantaRenBaseMicAvatar
import com.lantaren.widgets.diff.MicDiff
import app.lantaren.binding.LantaRenMicBinding
import kotlin.math.min

/**
 * LantaRenMicFragment 麦位 Fragment
 */
open class LantaRenMicFragment : BaseFragment<ViewBinding>() {
    /**
     * Activity-scoped room state that supplies roomInfo, roomUpdate and emojiEvent to this
     * fragment.
     */
    private val roomViewModel: LantaRenViewModel by activityViewModels()

    // 与 Activity 共享的麦位 ViewModel，并随服务连接状态更新
    val micViewModel: LantaRenMicViewModel by lazy {
        // The host must be LantaRenActivity. The binder observer is registered once, on first
        // access, and is tied to the activity.
        val activity = requireActivity() as LantaRenActivity
        // Taking the view model from the activity's store and factory gives the activity-scoped
        // instance, not one owned by this fragment.
        val viewModel = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory)
            .get(LantaRenMicViewModel::class.java)
        // A null binder unbinds the view model and each non-null emission binds it to that binder,
        // so the view model follows the service connection.
        activity.viewModel.serviceBinder.observe(activity) { binder ->
            if (binder == null) {
                viewModel.unbind()
            } else {
                viewModel.bind(binder)
            }
        }
        viewModel
    }

    // 当前布局类型
    var currentSeatsType: SeatsType? = null

    /**
     * Maps a seated user's rtcUserStreamId string to its adapter position. If two seats share an
     * id, the later position wins.
     */
    private val userIndexMap: MutableMap<String, Int> = LinkedHashMap()

    /**
     * Built on first access, which is in initViews, so a subclass's getMicAdapter is called once
     * per fragment instance.
     */
    internal val micAdapter: BaseQuickAdapter<MicInfo, *> by lazy { getMicAdapter() ?: LantaRenMIcAdapter() }

    /** Seat clicks with every method left at its default, for subclass listeners to delegate to. */
    val defaultMicSeatClickListener: OnLantaRenMicSeatClickListener = object : OnLantaRenMicSeatClickListener {}

    // 子类可提供自定义 adapter，返回 null 时使用默认 adapter
    open fun getMicAdapter(): BaseQuickAdapter<MicInfo, *>? {
        return null
    }

    /**
     * Final and empty, because all data arrives through the observers set up in initListeners.
     */
    final override fun loadData() {
    }

    override fun initViews() {
        (binding as LantaRenMicBinding).recyclerView.adapter = micAdapter
    }

    /**
     * Final so subclasses cannot drop these observers. LiveData observers are tied to
     * viewLifecycleOwner and stop with the view.
     */
    final override fun initListeners() {
        // 初始化房间信息
        roomViewModel.roomInfo.observe(viewLifecycleOwner) { info: LantaRenInfoBean ->
            applySeatsType(info.micMode)
        }
        // 初始化麦位信息
        micViewModel.micList.observe(viewLifecycleOwner) { list: List<MicInfo> ->
            val oldList = ArrayList(micAdapter.data)
            // oldList is copied before this clear because the adapter's data list is modified in
            // place.
            micAdapter.data.clear()
            micAdapter.data.addAll(list)
            // Positions present on only one side are reported as inserted or removed; the loop
            // compares the positions both lists share.
            if (list.size < oldList.size) micAdapter.notifyItemRangeRemoved(list.size, oldList.size - list.size)
            if (list.size > oldList.size) micAdapter.notifyItemRangeInserted(oldList.size, list.size - oldList.size)
            // For example, going from 8 seats to 6 removes positions 6–7 and compares positions
            // 0–5.
            val count = min(list.size, oldList.size)
            for (index in 0 until count) {
                val oldMicInfo = oldList.getOrNull(index)
                val newMicInfo = list.getOrNull(index)
                // A different user or lock state rebinds the whole item without a payload.
                // Otherwise each changed field sends its own MicDiff payload so the adapter can
                // refresh just that part.
                if (oldMicInfo?.user?.id != newMicInfo?.user?.id || oldMicInfo?.lock != newMicInfo?.lock) {
                    micAdapter.notifyItemChanged(index)
                } else {
                    // A gameMic change sends both MIC_GAME here and GAME_MIC_ICON further down for
                    // the same position.
                    if (oldMicInfo?.gameMic != newMicInfo?.gameMic) {
                        micAdapter.notifyItemChanged(index, MicDiff.MIC_GAME)
                    }
                    if (oldMicInfo?.user?.avatar != newMicInfo?.user?.avatar) {
                        micAdapter.notifyItemChanged(index, MicDiff.AVATAR)
                    }
                    // Head frame depends on both head and headCustomized, so a change in either
                    // sends HEAD.
                    if (oldMicInfo?.user?.head != newMicInfo?.user?.head
                        || oldMicInfo?.user?.headCustomized != newMicInfo?.user?.headCustomized) {
                        micAdapter.notifyItemChanged(index, MicDiff.HEAD)
                    }
                    if (oldMicInfo?.user?.nickname != newMicInfo?.user?.nickname) {
                        micAdapter.notifyItemChanged(index, MicDiff.NICKNAME)
                    }
                    if (oldMicInfo?.status != newMicInfo?.status) {
                        micAdapter.notifyItemChanged(index, MicDiff.STATUS)
                    }
                    if (oldMicInfo?.lock != newMicInfo?.lock) {
                        micAdapter.notifyItemChanged(index, MicDiff.LOCK)
                    }
                    if (oldMicInfo?.user?.recvDiamondNum != newMicInfo?.user?.recvDiamondNum) {
                        micAdapter.notifyItemChanged(index, MicDiff.CHARM)
                    }
                    if (oldMicInfo?.gameMic != newMicInfo?.gameMic) {
                        micAdapter.notifyItemChanged(index, MicDiff.GAME_MIC_ICON)
                    }
                }
            }

            // Rebuilt from the new list on every emission so indexes match current positions.
            // Seats without a user get no entry, so their volumes are ignored.
            userIndexMap.clear()
            list.forEachIndexed { mIndex, micInfo ->
                micInfo.user?.let {
                    userIndexMap[it.rtcUserStreamId.toString()] = mIndex
                }
            }
        }
        // Room updates go through the same layout check as the initial room info.
        roomViewModel.roomUpdate.observe(viewLifecycleOwner) { roomInfo ->
            applySeatsType(roomInfo.micMode)
        }
        // 麦位点击监听器
        micAdapter.onItemClickListener = MicEventListener(this)
        // 监听音量变化
        micViewModel.userVolumes.observe(viewLifecycleOwner) { hashMap ->
            for (volume in hashMap) {
                // Volume keys for users not on a seat are skipped.
                if (userIndexMap.contains(volume.key)) {
                    val index = userIndexMap[volume.key]
                    index?.let { position ->
                        val micAvatarView = micAdapter.getViewByPosition(
                            (binding as LantaRenMicBinding).recyclerView,
                            position,
                            R.id.vr_voice_room_item_mic_avatar) as? LantaRenBaseMicAvatar
                        // When the adapter returns no avatar view for the position, that volume
                        // update is dropped.
                        micAvatarView?.let {
                            // micEnabled is set true in onResume and cleared here. As a result,
                            // after each resume only the first seat with a matched avatar view
                            // gets one full rebind.
                            if (micViewModel.micEnabled.value == true) {
                                micAdapter.notifyItemChanged(position)
                                micViewModel.micEnabled.value = false
                            }
                            micAvatarView.setMicSoundLevel(volume.value.toFloat())
                            // Levels above 2 show the mic status, and nothing here hides it at
                            // lower levels.
                            if (volume.value.toFloat() > 2) {
                                micAvatarView.setMicStatusVisible(true)
                            }
                        }
                    }
                }
            }
        }
        disposables.addAll(
            // 刷新麦位位置信息
            (binding as LantaRenMicBinding).recyclerView.getLocationChangeCallback()
                .subscribe { micLocationInts ->
                    val mutableMap = linkedMapOf<Int, IntArray>()
                    // Location arrays are matched to items by adapter position and keyed by
                    // micSeatPosition. Items without one share key -1, and extra locations beyond
                    // the item count are ignored.
                    for ((position, item) in micAdapter.data.withIndex()) {
                        val seatPosition: Int = item?.micSeatPosition ?: -1
                        val rect = micLocationInts.getOrNull(position)
                        if (rect != null) {
                            mutableMap[seatPosition] = rect
                        }
                    }
                    // The merge runs only while the fragment's lifecycle is at least CREATED.
                    if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                        micViewModel.mergeMicStates(mutableMap)
                    }
                },
            // 表情事件监听
            roomViewModel.emojiEvent.subscribe(MicEventListener(this))
        )
    }

    /**
     * Open so subclasses can handle seat types of their own. Types mapped to another fragment
     * class are ignored here.
     */
    open fun applySeatsType(type: String?) {
        // A null mode is looked up as an empty code. If fromCode finds no type, the current layout
        // stays.
        val newSeatsType: SeatsType? = SeatsType.fromCode(type?: "")
        if (newSeatsType == null || newSeatsType.fragmentClass != LantaRenMicFragment::class.java) {
            return
        }
        // 麦位布局类型没有发生更改
        if (currentSeatsType == newSeatsType && (binding as LantaRenMicBinding).recyclerView.layoutManager != null) {
            // The same type with a layout manager already set is a no-op. After onDestroyView
            // clears both, the next room emission installs a new layout manager.
            return
        }
        // 设置UI
        currentSeatsType = newSeatsType
        (binding as LantaRenMicBinding).recyclerView.layoutManager = newSeatsType.layoutManagerFactory(requireContext())
    }

    /**
     * Clears the listener, adapter, layout manager and currentSeatsType so a recreated view starts
     * without a layout and gets one on the next room emission.
     */
    override fun onDestroyView() {
        // 释放资源
        micAdapter.onItemClickListener = null
        (binding as LantaRenMicBinding).recyclerView.adapter = null
        (binding as LantaRenMicBinding).recyclerView.layoutManager = null
        currentSeatsType = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Arms the one-time item refresh in the volume observer.
        micViewModel.micEnabled.value = true
    }

    /**
     * Other methods cast binding to LantaRenMicBinding, so this must inflate that type.
     */
    final override fun inflateBinding(inflater: LayoutInflater): LayoutBinding {
        return LantaRenMicBinding.inflate(inflater)
    }
}
