/*
 * Shows up to 30 microphone seats in a RecyclerView, as a window over the full seat list: the
 * first 13 seats when thirtyMicEnabled is false, and seats 13 to 29 when it is true. Room info and
 * room updates pass micMode to applySeatsType, which picks the layout manager. Each seat list from
 * the mic ViewModel goes through updateMics, which replaces the adapter rows, sends per-field
 * payload notifications through notifyMicChanges and publishes the rows to micSeats. The same seat
 * list rebuilds userIndexMap, which the volume observer uses to find avatar views. Seat screen
 * rects go to mergeMicStates, and the LantaRenMicViewModel is shared at activity scope through
 * ActivityViewModelLazy.
 */
package com.lantaren.ui.fragment.thirtyMic

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.lantaren.binding.LantaRenMicBinding
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.LantaRenInfoBean.MicInfo
import com.lantaren.base.BaseFragment
import com.lantaren.bean.SeatsType
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.micseat.LantaRenThirtyMIcAdapter
import com.lantaren.ui.viewmodel.LantaRenMicViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.widgets.LantaRenBaseMicAvatar
import com.lantaren.widgets.diff.MicDiff

class ThirtyMicSeatFragment : BaseFragment<LantaRenMicBinding>() {

    private val lantaRenViewModelLazy by activityViewModels<LantaRenViewModel>()
    /**
     * The first read of micViewModel must happen while the fragment is attached to a
     * LantaRenActivity, because ActivityViewModelLazy calls requireActivity and casts the result.
     */
    private val micViewModelLazy = ActivityViewModelLazy(this)
    val micViewModel get() = micViewModelLazy.value
    //房间麦位适配器
    val lantaRenMicAdapter by lazy { LantaRenThirtyMIcAdapter() }

    // 缓存映射 userId 到 position 的 Map
    private val userIndexMap = mutableMapOf<String, Int>()

    /**
     * Holds the last layout applied, so applySeatsType can skip a repeated micMode.
     */
    var seatsType: SeatsType? = null

    /**
     * Holds the full list given to updateMics, not the windowed rows shown in the adapter.
     */
    var currentMics: List<MicInfo> = emptyList()
    val micInfos get() = currentMics
    /**
     * Chooses the window in updateMics, and gives the 13-row offset that the volume observer
     * subtracts.
     */
    var thirtyMicEnabled = false


    override fun loadData() {

    }

    /**
     * Compares rows by adapter position, not by identity. For example, with 13 old rows and 10 new
     * rows, rows 0 to 9 are compared, and then notifyItemRangeRemoved(10, 3) is sent.
     */
    private fun notifyMicChanges(oldMics: List<MicInfo>, newMics: List<MicInfo>) {
        // Walk the rows both lists share. Rows added or removed at the end are reported as
        // insertions or removals after the loop.
        val minSize = minOf(oldMics.size, newMics.size)

        for (i in 0 until minSize) {
            val oldMic = oldMics.getOrNull(i)
            val newMic = newMics.getOrNull(i)

            // 判断用户ID和麦位索引是否发生变化
            val oldUser = oldMic?.user?.id
            val newUser = newMic?.user?.id
            val oldSeat = oldMic?.micIndex
            val newSeat = newMic?.micIndex

            // When both the user id and micIndex match, each field that changed sends its own
            // payload, so one row can get several notifyItemChanged calls. A change in micGame
            // sends both MIC_GAME and GAME_MIC_ICON.
            if (oldUser == newUser && oldSeat == newSeat) {
                // ✅ 用户ID和麦位索引未变 → 用 payload 局部更新
                if (oldMic?.micGame != newMic?.micGame) {
                    lantaRenMicAdapter.notifyItemChanged(i, MicDiff.MIC_GAME)
                }
                if (oldMic?.user?.avatar != newMic?.user?.avatar) {
                    lantaRenMicAdapter.notifyItemChanged(i, MicDiff.AVATAR)
                }
                // A HEAD payload goes out at most once: when headwear differs, or, if headwear is
                // the same, when headwearEnabled differs.
                if (oldMic?.user?.headwear != newMic?.user?.headwear) {
                    lantaRenMicAdapter.notifyItemChanged(i, MicDiff.HEAD)
                } else {
                    if (oldMic?.user?.headwearEnabled != newMic?.user?.headwearEnabled) {
                        lantaRenMicAdapter.notifyItemChanged(i, MicDiff.HEAD)
                    }
                }
                if (oldMic?.user?.nickname != newMic?.user?.nickname) {
                    lantaRenMicAdapter.notifyItemChanged(i, MicDiff.NICKNAME)
                }
                if (oldMic?.micStatus != newMic?.micStatus) {
                    lantaRenMicAdapter.notifyItemChanged(i, MicDiff.STATUS)
                }
                if (oldMic?.micIndex != newMic?.micIndex) {
                    lantaRenMicAdapter.notifyItemChanged(i, MicDiff.LOCK)
                }
                if (oldMic?.user?.charm != newMic?.user?.charm) {
                    lantaRenMicAdapter.notifyItemChanged(i, MicDiff.CHARM)
                }
                if (oldMic?.micGame != newMic?.micGame) {
                    lantaRenMicAdapter.notifyItemChanged(i, MicDiff.GAME_MIC_ICON)
                }

            } else {
                // ✅ 用户ID或麦位索引改变 → 全量刷新
                lantaRenMicAdapter.notifyItemChanged(i)

            }
        }
        // Rows beyond the shared length are reported as one inserted or removed range, starting at
        // the shorter list's size.
        if (newMics.size > oldMics.size) {
            lantaRenMicAdapter.notifyItemRangeInserted(oldMics.size, newMics.size - oldMics.size)
        } else if (oldMics.size > newMics.size) {
            lantaRenMicAdapter.notifyItemRangeRemoved(newMics.size, oldMics.size - newMics.size)
        }
    }

        /**
         * 初始化View视图
         */
        override fun initViews() {
            // No layout manager is set here; applySeatsType sets it when room info first arrives.
            binding.recyclerView.adapter = lantaRenMicAdapter
        }

        // 获取麦位适配器
        fun getLantaRenMicAdapter(): BaseQuickAdapter<MicInfo, *> = lantaRenMicAdapter

        /**
         * 设置监听器
         */
        override fun initListeners() {
            lantaRenViewModelLazy.apply {
                roomInfo.observe(viewLifecycleOwner) {
                    applySeatsType(it.micMode)
                }
                micViewModel.micList.observe(viewLifecycleOwner) {
                    // With isUpdate false, the rows get diff-based notifications instead of a full
                    // refresh.
                    updateMics(it,false)
                    // 清空旧数据
                    userIndexMap.clear()
                    // 构建新的映射关系：userId -> position（下标）
                    it.forEachIndexed { index, item ->
                        item.user?.let {
                            // Keys are user.uid strings and must match the keys of the volume map.
                            // Values are indexes into the full list, not adapter positions. If a
                            // uid appears twice, the later index wins.
                            userIndexMap[it.uid.toString()] = index
                        }
                    }

                }
                // 房间信息更新
                roomUpdate.observe(viewLifecycleOwner){
                    applySeatsType(it.micMode)
                }

            }
            // 设置麦位点击事件
            getLantaRenMicAdapter().setOnItemClickListener(ThirtyMicSeatListener(this))
            // 监听用户音量
            micViewModel.userVolumes.observe(viewLifecycleOwner) { volumes: HashMap<String, Float>? ->
                for ((key, value) in volumes!!) {
                    //遍历当前声音的人
                    if (userIndexMap.containsKey(key)) {
                        //如果有这个人就获取角标
                        val index = userIndexMap[key]
                        // Turns the full-list index into an adapter position. For example, with
                        // thirtyMicEnabled true, a user at index 15 is at row 2.
                        index?.let { iit ->
                            val it = if (thirtyMicEnabled) iit - 13 else iit
                            val view =
                                getLantaRenMicAdapter().getViewByPosition(
                                    binding.recyclerView,
                                    it,
                                    R.id.vr_voice_room_item_mic_avatar
                                )
                            // getViewByPosition finds no avatar for rows that are not laid out, so
                            // only seats on screen get a sound level.
                            if (view is LantaRenBaseMicAvatar) {
                                val avatar = view as LantaRenBaseMicAvatar
                                // 如果还没恢复过，立即恢复一次
                                if (micViewModel.micEnabled.value == true) {
                                    getLantaRenMicAdapter().notifyItemChanged(it)
                                    micViewModel.micEnabled.value = false
                                }
                                avatar?.setMicSoundLevel(value!!)
                                // A level above 2 also shows the mic status view. Nothing in this
                                // observer hides it again.
                                if (value > 2) {
                                    avatar?.setMicStatusVisible(true)
                                }

                            }

                        }
                    }
                }
            }
            // 监听麦位位置变化
            disposables.add(binding.recyclerView.getLocationChangeCallback().subscribe { rects ->
                val userMicMap = mutableMapOf<Int, IntArray>()
                // Pairs each row's micSeatPosition, or -1 when it is null, with the rect at the
                // same index. Rows without a rect are skipped, and a repeated seat position keeps
                // the last rect.
                getLantaRenMicAdapter().getData().forEachIndexed { index, item ->
                    val micIndex = item?.micSeatPosition ?: -1 // 麦位索引
                    val rect = rects.getOrNull(index) as IntArray?
                    if (rect != null) {
                        userMicMap[micIndex] = rect
                    }
                }
                // Forwards positions only once the fragment is at least CREATED.
                if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                    micViewModel.mergeMicStates(userMicMap)
                }

            })


            // A separate ThirtyMicSeatListener instance receives the emoji events.
            disposables.add(lantaRenViewModelLazy.emojiEvent.subscribe(ThirtyMicSeatListener(this)))

        }

        /**
         * 应用麦位布局
         */
        private fun applySeatsType(roomCpGroupList: String?) {
                // A null micMode is looked up as an empty code. When fromCode returns null,
                // nothing changes. Only types whose fragmentClass is ThirtyMicSeatLayoutFragment
                // are applied here.
                roomCpGroupList.let {
                    SeatsType.fromCode(it?: "")?.let { type ->
                        // 只有ThirtyMicSeatLayoutFragment才处理麦位切换
                        if (ThirtyMicSeatLayoutFragment::class.java == type.fragmentClass) {
                            // 只有在布局类型真的不同时才切换
                            if (seatsType == type) {
                                return
                            }

                            seatsType = type
                            binding.recyclerView.layoutManager = type.layoutManagerFactory(requireContext())

                            // The parent's page listener is installed only if none is set yet, so
                            // repeated layout switches do not replace it.
                            val targetFragment = parentFragment as? ThirtyMicSeatLayoutFragment
                            targetFragment?.getThirtyMicLayoutManager()?.let{ targetLayoutManager ->

                                if (targetLayoutManager.onPageChangeListener == null) {
                                    LogUtils.d("ThirtyMicSeatLayout", "Setting up LayoutManager listener")
                                    targetLayoutManager.onPageChangeListener = targetFragment.setupLayoutManager()
                                }
                            }

                        }
                    }

                }
        }

        /**
         * 更新房间的麦位信息
         */
        fun updateMics(mics: List<MicInfo>, isUpdate: Boolean) {
            // Works out the window. With 30 seats and thirtyMicEnabled true, the rows are
            // subList(13, 30), which is 17 rows; when false, they are subList(0, 13). With 10
            // seats and thirtyMicEnabled true, the start falls back to 0 and all 10 are shown.
            currentMics = mics
            val allMic = mutableListOf<MicInfo>()
            val micList = if (thirtyMicEnabled) {
                val endIndex = if (mics.size < 30) currentMics.size else 30
                val startIndex = if (currentMics.size > 13) 13 else 0
                ArrayList(currentMics.subList(startIndex, endIndex))
            } else {
                val endIndex = if (mics.size > 13) 13 else currentMics.size
                ArrayList(currentMics.subList(0, endIndex))
            }
            // 更新麦位列表
            allMic.addAll(getLantaRenMicAdapter().data)
            getLantaRenMicAdapter().data.clear()
            getLantaRenMicAdapter().data.addAll(micList)
            if (isUpdate) {
                // 更新适配器
                getLantaRenMicAdapter().notifyDataSetChanged()
            } else {
                 notifyMicChanges(allMic, micList)
            }

            // Publishes the windowed rows, not the full list kept in currentMics.
            micViewModel.micSeats.value =
                getLantaRenMicAdapter().data
        }


        /**
         * 获取VBind
         * @param inflater LayoutInflater
         * @return LantaRenMicBinding
         */
        override fun inflateBinding(inflater: LayoutInflater): LantaRenMicBinding {
            return LantaRenMicBinding.inflate(inflater)
        }

        override fun onResume() {
            super.onResume()
            // Arms the one-time row refresh that the volume observer performs.
            micViewModel.micEnabled.value = true
        }

        /**
         * The ViewModel comes from the activity's store, so every fragment of the same
         * LantaRenActivity shares it. requireActivity throws unless the fragment is attached, and
         * the cast fails for any other activity type.
         */
        class ActivityViewModelLazy(private val fragment: Fragment) : Lazy<LantaRenMicViewModel> {

            /**
             * Set on the first successful get, so the provider lookup and the session observer
             * happen only once per lazy instance.
             */
            private var cachedViewModel: LantaRenMicViewModel? = null

            override val value: LantaRenMicViewModel
                get() {
                    // Runs before the cache check, so every read, even a cached one, needs an
                    // attached LantaRenActivity.
                    val activity = (fragment.requireActivity() as LantaRenActivity)

                    // 先尝试从缓存获取
                    cachedViewModel?.let { vm ->
                        return vm
                    }

                    // 为每个Activity创建独立的ViewModel实例
                    val viewModel = ViewModelProvider(activity.viewModelStore,
                        activity.defaultViewModelProviderFactory
                    ).get(LantaRenMicViewModel::class.java)

                    // 绑定当前Activity的服务会话
                    activity.viewModel.serviceBinder.observe(
                        fragment,
                        { session ->
                            session?.let {
                                viewModel.bind(it)
                            } ?: viewModel.clear()
                        })
                    cachedViewModel = viewModel
                    return viewModel
                }

            /**
             * True only after value has been read at least once.
             */
            override fun isInitialized() = cachedViewModel != null
        }
    }
