/*
 * Draws links between users of the same CP group, placed at their mic seat positions on a
 * CpTrajectoryTextureView. A user-to-CP-id map is built from cpGroupViewModel, and a change to
 * either the groups or micViewModel's seat positions triggers a redraw. The mic view model is
 * shared with the activity, while the CP view model belongs to this fragment. refreshTrajectory
 * either clears the view for some room modes, or removes excluded users, lifts each kept point by
 * 15dp and posts the list to the view.
 */
package com.lantaren.ui.fragment.anim

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.CpTrajectoryBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ScreenUtil
import com.netease.nimlib.biz.c.d.abzjqhgw_2
import com.lantaren.base.BaseFragment
import com.lantaren.bean.SeatsType
import com.lantaren.ui.viewmodel.LantaRenMicViewModel
import com.lantaren.ui.viewmodel.cp.CpGroupViewModel
import com.lantaren.widgets.cp_trajectory_anim.CpTrajectoryTask
import com.lantaren.widgets.cp_trajectory_anim.CpTrajectoryTextureView
import androidx.viewbinding.ViewBindings

class CpLoveTrajectoryFragment : BaseFragment<CpTrajectoryBinding>() {

    /**
     * The first read observes viewLifecycleOwner, so it must come after the view exists, as it
     * does in initListeners.
     */
    protected val cpGroupViewModel by FragmentCpViewModelLazy(this)
    protected val micViewModel by ActivityMicViewModelLazy(this)

    override fun inflateBinding(inflater: LayoutInflater): CpTrajectoryBinding {
        val view = inflater.inflate(R.layout.lantaren_fragment_cp_love_trajectory, null, false)
        // A missing cp_love_anim view fails right away with its resource name rather than crashing
        // later on use.
        val trajectoryView = ViewBindings.findChildViewById(view, R.id.cp_love_anim) as CpTrajectoryTextureView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.cp_love_anim)
            )
        return CpTrajectoryBinding(view as ConstraintLayout, trajectoryView)
    }

    override fun loadData() {
    }

    override fun initViews() {
    }

    /**
     * Holds one CP id per user; if a user appears in several groups, the group iterated last wins.
     */
    private val userToCpId: MutableMap<String, String> = mutableMapOf()

    override fun initListeners() {

        // 观察CP分组变化
        cpGroupViewModel.cpGroups.observe(this) { groups ->
            userToCpId.clear()
            groups.forEach { group ->
                val cpId = group.detailId ?: return@forEach
                group.userIds?.forEach { uid ->
                    userToCpId[uid] = cpId
                }
            }
            // Redraws with the latest seat positions, or none if none have arrived yet.
            refreshTrajectory(micViewModel.userMicStates.value ?: emptyMap())
        }

        // 观察麦位位置变化
        micViewModel.userMicStates.observe(this) { locationMap ->
            refreshTrajectory(locationMap)
        }
    }

    private fun refreshTrajectory(userLocation: Map<String, IntArray>) {
        val roomSession = cpGroupViewModel.binder
        val micType = roomSession?.roomInfo?.micMode.orEmpty()

        if (SeatsType.isPkType(micType) || SeatsType.isBaishunType(micType) || SeatsType.isSudType(micType) || userToCpId.isEmpty()) {
            // 特殊房间类型或没有CP数据时，清空动画
            val trajectoryView = binding.trajectoryView
            // A clear is queued only when something is drawn.
            if (trajectoryView.entries.isNotEmpty()) {
                trajectoryView.post(CpTrajectoryTask(trajectoryView, 1))
            }
            return
        }

        val exclude = mutableSetOf<String>() // 被排除的用户ID集合

        // 处理CP房间类型的排除逻辑
        if (SeatsType.isCpType(micType)) {
            val uid0 = roomSession?.roomInfo?.micInfoList?.getOrNull(0)?.user?.id
            val uid1 = roomSession?.roomInfo?.micInfoList?.getOrNull(1)?.user?.id
            if (uid0 != null && uid1 != null) {
                val cp0 = userToCpId[uid0]
                val cp1 = userToCpId[uid1]
                // Users on seats 0 and 1 are dropped only if both belong to the same known CP. If
                // both have no CP, cp0 is null, so neither is dropped.
                if (cp0 != null && cp0 == cp1) {
                    exclude += uid0
                    exclude += uid1
                }
            }
        }

        // 处理Baloot游戏房间类型：排除前4个麦位上的用户
        if (SeatsType.BALOOT_GAME.code == micType) {
            // take(4) also works with fewer seats, and null seats or users are skipped.
            roomSession?.roomInfo?.micInfoList?.take(4)?.forEach { mic ->
                val miUid = mic?.user?.id
                if (miUid != null) exclude += miUid
            }
        }

        val density = ScreenUtil.dpToPx(15f) // 15dp 对应的像素偏移
        val trajectories = ArrayList<CpTrajectoryTextureView.CpUserLocation>()

        userToCpId.forEach { (uid, cpId) ->
            if (uid !in exclude) {
                val loc = userLocation[uid]

                // Users with no seat position are left out. Each position needs at least two
                // entries, x then y.
                if (loc != null) {
                    // 将y坐标上移15dp
                    val adjusted = intArrayOf(loc[0], loc[1] - density)

                    // For example, if dpToPx(15f) gives 45, a seat at (300, 800) is drawn at (300,
                    // 755).
                    trajectories.add(
                        CpTrajectoryTextureView.CpUserLocation(
                            cpId = cpId,
                            location = adjusted
                        )
                    )
                }
            }
        }

        val trajectoryView = binding.trajectoryView
        // Posted even when every user was excluded, in which case the list is empty.
        trajectoryView.post(abzjqhgw_2(23, trajectoryView, trajectories))
    }
}
