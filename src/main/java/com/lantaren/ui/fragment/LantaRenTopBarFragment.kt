/*
 * Runs the room screen's top bar from the activity-scoped LantaRenViewModel. initViews gives the
 * online-member list a horizontal layout, and initListeners wires each tap to its dialog or
 * listener. loadData then observes three LiveData: roomInfo rewrites every field, roomUpdate only
 * the mic mode, and followStatus only the follow button. Both mic-mode paths go through
 * applyMicMode, which swaps the rank slot's child fragment only when the needed class changes.
 */
package com.lantaren.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.ConstraintRootBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.lantaren.base.BaseFragment
import com.lantaren.bean.SeatsType
import com.lantaren.ui.adapter.LantaRenTopBarOnlineMemberAdapter
import com.lantaren.ui.dialog.ExitHotLantaRenDialog
import com.lantaren.ui.dialog.lantaren.LantaRenFuncV2Dialog
import com.lantaren.ui.dialog.lantaren.RoomInfoV2Dialog
import com.lantaren.ui.fragment.lantarenTopBar.LantaRenTopBarOrdinaryFragment
import com.lantaren.ui.fragment.lantarenTopBar.LantaRenTopBarPkRankingFragment
import com.lantaren.ui.viewmodel.LantaRenViewModel
import room.viewmodel.LantaRenViewModel2

/**
 * The room screen's top bar: the room's name and id (tap for the room info), the follow button,
 * the online members (tap for the member list), the rank slot (the room ranking, or the PK ranking
 * in a PK room), the exit button and, under it, the room's function panel.
 */
class LantaRenTopBarFragment : BaseFragment<ConstraintRootBinding>() {
    /**
     * Delegated to LantaRenTopBarOrdinaryFragment.CachedViewModelLazy, with this fragment passed
     * as its owner.
     */
    val roomViewModel: LantaRenViewModel2 by LantaRenTopBarOrdinaryFragment.CachedViewModelLazy(this)

    /**
     * Scoped to the activity, so other fragments of the same activity see this same instance and
     * its LiveData.
     */
    val lantaRenViewModel: LantaRenViewModel by activityViewModels()

    private val onlineMemberAdapter = LantaRenTopBarOnlineMemberAdapter()

    /**
     * Looks the view up under the binding's root on every call, with no caching. V is inferred at
     * the call site, so asking for the wrong view class fails only when the result is used.
     */
    private fun <V : View> view(id: Int): V = binding.rootView.findViewById(id)

    /**
     * Inflated with no parent and not attached; the layout's root must be a ConstraintLayout or
     * the cast throws.
     */
    override fun inflateBinding(inflater: LayoutInflater) =
        ConstraintRootBinding(inflater.inflate(R.layout.voice_room_fragment_top_bar, null, false) as ConstraintLayout)

    override fun initViews() {
        view<RecyclerView>(R.id.rv_online_member).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = onlineMemberAdapter
        }
    }

    override fun initListeners() {
        view<View>(R.id.cl_top_bar_room).setOnClickListener { RoomInfoV2Dialog().show(parentFragmentManager, "RoomInfoV2Dialog") }
        view<View>(R.id.iv_follow).setOnClickListener(LantaRenClickListener(this, 2))
        onlineMemberAdapter.setOnItemClickListener(LantaRenListenerAdapter(this, 2))
        // Shown with a null tag, so this dialog cannot be found by tag later.
        view<View>(R.id.iv_exit).setOnClickListener { ExitHotLantaRenDialog().show(parentFragmentManager, null) }
        view<View>(R.id.iv_room_func).setOnClickListener { LantaRenFuncV2Dialog().show(parentFragmentManager, "LantaRenFuncV2Dialog") }
    }

    override fun loadData() {
        // Observed with viewLifecycleOwner, so the updates stop when the view is destroyed and are
        // delivered again to a new view.
        lantaRenViewModel.roomInfo.observe(viewLifecycleOwner) { info ->
            view<TextView>(R.id.tv_room_name).text = info.roomName
            view<TextView>(R.id.tv_room_id).text = getStringRes(R.string.lantaren_text_id_format).format(info.roomCuteId)
            view<TextView>(R.id.tv_online_count).text = info.onlineNum
            // followStatus below writes the same flag, so whichever of the two emits last decides
            // its state.
            view<View>(R.id.iv_follow).isSelected = info.isFollow
            // A null avatar list is passed on as null rather than as an empty list.
            onlineMemberAdapter.setNewData(info.onlineUserAvatarList?.toMutableList())
            applyMicMode(info.micMode)
        }
        lantaRenViewModel.roomUpdate.observe(viewLifecycleOwner) { applyMicMode(it.micMode) }
        // Only the exact string "FOLLOW" selects the button; any other value, including null,
        // clears it.
        lantaRenViewModel.followStatus.observe(viewLifecycleOwner) { view<View>(R.id.iv_follow).isSelected = it == "FOLLOW" }
    }

    /** A PK room shows the PK ranking in the rank slot, any other room its ranking. */
    private fun applyMicMode(micMode: String?) {
        // For example, a micMode that SeatsType.isPkType accepts picks the PK ranking, while null
        // or any other mode picks the ordinary ranking.
        val cls = if (SeatsType.isPkType(micMode)) LantaRenTopBarPkRankingFragment::class.java else LantaRenTopBarOrdinaryFragment::class.java
        // On the first call the slot is empty, so null differs from cls and the fragment is added.
        // Later emissions of the same mode find a matching class and commit nothing, so the child
        // is not recreated.
        if (childFragmentManager.findFragmentById(R.id.fl_top_bar_rank)?.javaClass != cls) {
            // allowStateLoss keeps a commit made after the state is saved from throwing, though
            // the change may then be lost on restore. The fragment manager instantiates the class
            // with null arguments.
            childFragmentManager.commit(allowStateLoss = true) { replace(R.id.fl_top_bar_rank, cls, null) }
        }
    }
}
