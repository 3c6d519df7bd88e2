/*
 * Shows the PK mic seats in a list and keeps the adapter in step with the mic view model's seat
 * list. It sends each seat's on-screen rectangle back to that view model and draws per-stream
 * voice levels on the seat avatars. The mic view model comes from LantaRenMicViewModelLazy, which
 * takes it from the activity's store and binds it to the room session. Room info and room updates
 * pick the list's layout manager through updateSeatType. Each seat-list update rebuilds
 * userIndexMap, which the volume observer reads to find rows, so volumes that arrive before the
 * first seat list are ignored.
 */
package com.lantaren.ui.fragment.pk

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.lantaren.bean.SeatsType
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.micseat.LantaRenPkMicSeatAdapter
import com.lantaren.ui.viewmodel.LantaRenMicViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.widgets.LantaRenBaseMicAvatar
import com.lantaren.widgets.diff.MicDiff
import kotlin.math.min
import io.reactivex.rxkotlin.addTo
import app.lantaren.binding.MicListBinding

class LantaRenPkMicSeatFragment : BaseFragment<MicListBinding>() {
    val micViewModelLazy = LantaRenMicViewModelLazy(this)
    private val roomViewModelLazy: LantaRenViewModel by activityViewModels()
    private var seatType: SeatsType? = null
    val pkMicSeatAdapter = LantaRenPkMicSeatAdapter()
    /**
     * Maps each seated user's rtcUserStreamId, as a string, to its adapter position. If two users
     * share an id, the later index wins.
     */
    private val userIndexMap: MutableMap<String, Int> = LinkedHashMap()

    override fun loadData() {
        roomViewModelLazy.emojiEvent.subscribe(PkMicSeatListener(this)).addTo(disposables)
    }

    override fun inflateBinding(inflater: LayoutInflater) = MicListBinding.inflate(inflater)

    override fun initViews() {
        binding.micList.adapter = pkMicSeatAdapter
    }

    override fun initListeners() {
        // Pairs each rectangle with the seat at the same index and keys it by micSeatPosition. A
        // null seat gets key -1, so several null seats overwrite one another. For example, data
        // [seat at position 3, null] with rects [a, b] gives {3: a, -1: b}. Extra rects are
        // dropped, and seats without a rect get no entry.
        binding.micList.getLocationChangeCallback().subscribe { rects: List<IntArray?> ->
            val locations = LinkedHashMap<Int, IntArray>()
            pkMicSeatAdapter.data.forEachIndexed { index, user ->
                val position = user?.micSeatPosition ?: -1
                rects.getOrNull(index)?.also { locations[position] = it }
            }
            // Reading value here creates the mic view model and registers its session observer if
            // that has not happened yet.
            if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                micViewModelLazy.value.mergeMicStates(locations)
            }
        }.addTo(disposables)
        pkMicSeatAdapter.onItemClickListener = PkMicSeatListener(this)
    }

    override fun observeViewLifecycle(ownerLifecycle: LifecycleOwner) {
        // 更新麻位类型
        roomViewModelLazy.roomInfo.observe(ownerLifecycle) { room ->
            updateSeatType(this, room.micMode)
        }
        roomViewModelLazy.roomUpdate.observe(ownerLifecycle) { room ->
            updateSeatType(this, room.micMode)
        }
        // 监听麻位数据变化
        micViewModelLazy.value.micList.observe(ownerLifecycle) { newList ->
            val oldList = ArrayList(pkMicSeatAdapter.data)
            // The list is replaced in place before any notify call, so rebinding reads the new
            // items.
            pkMicSeatAdapter.data.clear()
            pkMicSeatAdapter.data.addAll(newList)
            // Seats present on only one side are reported as inserted or removed; the loop
            // compares the seats both lists share.
            if (newList.size < oldList.size) pkMicSeatAdapter.notifyItemRangeRemoved(newList.size, oldList.size - newList.size)
            if (newList.size > oldList.size) pkMicSeatAdapter.notifyItemRangeInserted(oldList.size, newList.size - oldList.size)
            // For example, 5 old seats and 3 new ones give a removal of range (3, 2), and
            // positions 0 to 2 are then compared.
            val count = min(newList.size, oldList.size)
            for (i in 0 until count) {
                val oldMicInfo = oldList.getOrNull(i)
                val newMicInfo = newList.getOrNull(i)
                val oldUserId = oldMicInfo?.user?.id
                val newUserId = newMicInfo?.user?.id
                // A different user or lock state rebinds the whole row. Otherwise one payload is
                // sent for each changed field, so one position can get several notifications in a
                // single pass.
                if (oldUserId != newUserId || oldMicInfo?.lock != newMicInfo?.lock) {
                    // 麻位用户变化，刷新整个 item
                    pkMicSeatAdapter.notifyItemChanged(i)
                } else {
                    // 细粒度更新
                    if (oldMicInfo?.user?.avatar != newMicInfo?.user?.avatar) {
                        pkMicSeatAdapter.notifyItemChanged(i, MicDiff.AVATAR)
                    }
                    // Either the head value or headCustomized changing refreshes the head
                    // decoration.
                    if (oldMicInfo?.user?.head != newMicInfo?.user?.head ||
                        oldMicInfo?.user?.headCustomized != newMicInfo?.user?.headCustomized) {
                        pkMicSeatAdapter.notifyItemChanged(i, MicDiff.HEAD)
                    }
                    if (oldMicInfo?.user?.nickname != newMicInfo?.user?.nickname) {
                        pkMicSeatAdapter.notifyItemChanged(i, MicDiff.NICKNAME)
                    }
                    if (oldMicInfo?.status != newMicInfo?.status) {
                        pkMicSeatAdapter.notifyItemChanged(i, MicDiff.STATUS)
                    }
                    if (oldMicInfo?.lock != newMicInfo?.lock) {
                        pkMicSeatAdapter.notifyItemChanged(i, MicDiff.LOCK)
                    }
                    if (oldMicInfo?.user?.recvNum != newMicInfo?.user?.recvNum) {
                        pkMicSeatAdapter.notifyItemChanged(i, MicDiff.CHARM)
                    }
                }
            }
            // The map is rebuilt only after the diff, and only from seats that have a user.
            userIndexMap.clear()
            newList.forEachIndexed { index, micInfo ->
                micInfo.user?.also { userIndexMap["${it.rtcUserStreamId}"] = index }
            }
        }
        // Each entry maps a stream id to a level. Only rows whose view is currently laid out
        // return an avatar view.
        micViewModelLazy.value.userVolumes.observe(ownerLifecycle) { levels ->
            for ((rtcStreamId, level) in levels) {
                // Volumes for streams that have no seat are ignored. A view that is not a
                // LantaRenBaseMicAvatar is skipped by the cast.
                val index = userIndexMap[rtcStreamId] ?: continue
                (pkMicSeatAdapter.getViewByPosition(binding.micList, index, R.id.vr_voice_room_item_mic_avatar) as? LantaRenBaseMicAvatar)
                    ?.setMicSoundLevel(level)
            }
        }
    }

    /**
     * Clearing seatType means the next view's first room event applies a layout manager again,
     * because null never equals a type.
     */
    override fun onDestroyView() {
        pkMicSeatAdapter.onItemClickListener = null
        pkMicSeatAdapter.data.clear()
        binding.micList.adapter = null
        binding.micList.layoutManager = null
        userIndexMap.clear()
        seatType = null
        super.onDestroyView()
    }

    // 首次获取时创建 ViewModel，并跟随房间会话绑定/解绑
    class LantaRenMicViewModelLazy(
        private val fragment: Fragment,
    ) : Lazy<LantaRenMicViewModel> {
        /**
         * Cached after the first access, so the session observer is registered only once.
         */
        private var viewModel: LantaRenMicViewModel? = null

        override fun isInitialized() = throw NullPointerException()

        override val value: LantaRenMicViewModel
            get() {
                // Throws if the fragment is detached or its activity is not a LantaRenActivity.
                // This runs on every access, even when a view model is already cached.
                val activity = fragment.requireActivity() as LantaRenActivity
                return viewModel ?: let {
                    // The activity-scoped store returns the same LantaRenMicViewModel instance to
                    // every caller in this activity.
                    val provider = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory)
                    val it = provider[LantaRenMicViewModel::class.java]
                    // The observer follows the activity's lifecycle. A null session unbinds the
                    // view model, and any other value binds it.
                    activity.viewModel.serviceBinder.observe(activity) { roomSession ->
                        if (roomSession == null) it.unbind() else it.bind(roomSession)
                    }
                    viewModel = it
                    it
                }
            }
    }

    private companion object {
        /**
         * A null code is passed to fromCode as an empty string. If fromCode returns null, nothing
         * changes. Only types whose fragmentClass is LantaRenPkMicLayoutFragment are applied.
         */
        private fun updateSeatType(fragment: LantaRenPkMicSeatFragment, code: String?) {
            SeatsType.fromCode(code ?: "")?.also { type ->
                if (LantaRenPkMicLayoutFragment::class.java == type.fragmentClass && fragment.seatType != type) {
                    fragment.seatType = type
                    // The layout manager is replaced only when the type changes, so repeated
                    // updates in the same mode keep the current layout.
                    fragment.binding.micList.layoutManager = type.layoutManagerFactory.invoke(fragment.requireContext())
                }
            }
        }
    }
}
