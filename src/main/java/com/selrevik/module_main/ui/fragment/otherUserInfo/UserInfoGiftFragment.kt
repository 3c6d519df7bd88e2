/*
 * Shows the first four gifts on a user's gift honor wall as a four-column icon grid, with the
 * total gift count beside it. initViews registers with EventBus and fills the grid with four empty
 * slots; initListeners observes the gift data from the activity-scoped UserInfoViewModel, and
 * loadData asks that view model to fetch it. A GiftWall update event triggers another fetch, and
 * the observer redraws the grid. The registration made in initViews is removed in onDestroy.
 */
package com.selrevik.module_main.ui.fragment.otherUserInfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.event.eventData.HonorWallUpdateType
import com.example.common.utils.loadImage
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.ClickDispatcher
import com.lantaren.ui.viewmodel.cp.CallbackDispatcher
import com.selrevik.module_main.ui.viewmodel.otherUserInfo.UserInfoViewModel
import app.ui.binding.UserInfoWallBinding
import app.ui.binding.UserInfoWallBinding2
import app.util.HonorWallUpdateEvent
import app.model2.GiftHonorGift
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserInfoGiftFragment : BaseFragment<UserInfoWallBinding>() {

    /**
     * The view model is scoped to the host activity, so this fragment sees the same instance and
     * LiveData as any other fragment in it; the Lazy is read through value.
     */
    val viewModel = activityViewModels<UserInfoViewModel>()
    private val spanCount = 4
    private val adapter = UserInfoGiftAdapter()
    /**
     * Four nulls draw four blank cells until the first result arrives.
     */
    private val placeholderList = listOf(null, null, null, null)



    /**
     * Runs on the main thread. Only GiftWall events refetch; other wall types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: HonorWallUpdateEvent) {
        when (event.type) {
            HonorWallUpdateType.GiftWall -> {
                viewModel.value.getUserInfoGift()
            }

            else -> {}
        }
    }
    override fun inflateBinding(inflater: LayoutInflater): UserInfoWallBinding {
        return UserInfoWallBinding.inflate(inflater)
    }

    override fun initViews() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initViews from crashing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        binding.titleText.setText(R.string.text_user_info_gift_honor_wall)
        binding.userInfoList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.userInfoList.adapter = adapter
        adapter.setList(placeholderList)
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initListeners() {
        viewModel.value.giftLiveData.observe(this) {
            // A null value leaves the previous count and icons on screen.
            if (it != null) {
                binding.numberText.text = it.totalGiftNum
                // Pad with empty slots so the grid row is always full
                val list = it.giftHonorWallGiftVOList.orEmpty().take(spanCount).run {
                    if (size < spanCount) this + List(spanCount - size) { null } else this
                }
                adapter.setList(list)
            }
        }
        binding.root.setOnClickListener(ClickDispatcher(this, 19))
        adapter.setOnItemClickListener(CallbackDispatcher(this, 11))
    }

    override fun loadData() {
        viewModel.value.getUserInfoGift()
    }

    class UserInfoGiftAdapter :
        BaseBindingAdapter<GiftHonorGift?, UserInfoWallBinding2>() {
        override fun inflateBinding(
            parent: ViewGroup,
            viewType: Int,
            inflater: LayoutInflater,
        ): UserInfoWallBinding2 {
            return UserInfoWallBinding2.inflate(inflater, parent)
        }

        /**
         * Null items clear the image so that a recycled holder does not keep a previous gift's
         * icon.
         */
        override fun convert(helper: ViewBindingHolder<UserInfoWallBinding2>, item: GiftHonorGift?) {
            val binding = helper.binding
            if (item != null) {
                binding.icon.loadImage(item.icon)
            } else {
                binding.icon.setImageDrawable(null)
            }
        }

    }

}
