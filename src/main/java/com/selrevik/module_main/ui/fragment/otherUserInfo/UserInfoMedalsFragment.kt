/*
 * Shows a user's medals as one row of four image slots, using the medals data held by the
 * activity-scoped UserInfoViewModel. The grid starts with empty slots. Each medals result is cut
 * or padded to four URLs and handed to the adapter, which loads or clears each icon. A medal-wall
 * HonorWallUpdateEvent on the EventBus triggers a fresh fetch through the same view model.
 */
package com.selrevik.module_main.ui.fragment.otherUserInfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.event.eventData.HonorWallUpdateType
import com.example.common.utils.loadImage
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.ClickDispatcher
import com.lantaren.ui.viewmodel.cp.CallbackDispatcher
import com.selrevik.module_main.ui.viewmodel.otherUserInfo.UserInfoViewModel
import app.ui.binding.UserInfoWallBinding
import app.ui.binding.UserInfoWallBinding2
import app.util.HonorWallUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserInfoMedalsFragment: BaseFragment<UserInfoWallBinding>() {

    /**
     * Used both as the grid's column count and as the length the medal list is cut or padded to,
     * so every result fills exactly one row.
     */
    private val spanCount = 4

    val viewModel = activityViewModels<UserInfoViewModel>()

    private val adapter = UserInfoMedalsAdapter()

    /**
     * Four null slots, so the grid shows empty cells before any medals arrive.
     */
    private val placeholders = listOf(null, null, null, null)

    override fun initViews() {
        // EventBus throws if an object registers twice, so this check keeps a repeated initViews
        // call harmless.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        binding.titleText.setText(R.string.text_user_info_medal_honor_wall)
        binding.userInfoList.layoutManager = GridLayoutManager(requireContext(), spanCount)
        binding.userInfoList.adapter = adapter
        adapter.setList(placeholders)
    }

    override fun inflateBinding(inflater: LayoutInflater): UserInfoWallBinding {
        return UserInfoWallBinding.inflate(inflater)
    }

    override fun initListeners() {
        binding.root.setOnClickListener(ClickDispatcher(this, 22))
        adapter.setOnItemClickListener(CallbackDispatcher(this, 13))
    }

    override fun loadData() {
        viewModel.value.medals.observe(this) {
            if (it != null) {
                binding.numberText.text = it.total
                // For example, six URLs become the first four, one URL gets three nulls added, and
                // a null list becomes four nulls.
                var list: List<String?> = (it.list ?: emptyList()).take(spanCount)
                // Fill the row up with empty slots
                if (list.size < spanCount) {
                    list = list + List(spanCount - list.size) { null }
                }
                adapter.setList(list)
            }
        }
        // Called after the observer is attached, so the result is delivered through medals.
        viewModel.value.getUserInfoMedals()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initViews, so the event bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: HonorWallUpdateEvent) {
        // Other wall types are ignored, so only medal changes cause a reload.
        if (event.type == HonorWallUpdateType.MedalWall) {
            viewModel.value.getUserInfoMedals()
        }
    }

    class UserInfoMedalsAdapter : BaseBindingAdapter<String?, UserInfoWallBinding2>() {
        override fun inflateBinding(
            container: ViewGroup,
            viewType: Int,
            layoutInflater: LayoutInflater
        ): UserInfoWallBinding2 {
            return UserInfoWallBinding2.inflate(layoutInflater, container)
        }

        override fun convert(
            helper: ViewBindingHolder<UserInfoWallBinding2>,
            item: String?
        ) {
            // Clearing the icon on a null or empty entry keeps a recycled holder from still
            // showing an earlier medal.
            if (!item.isNullOrEmpty()) {
                helper.binding.icon.loadImage(item)
            } else {
                helper.binding.icon.setImageDrawable(null)
            }
        }
    }

}
