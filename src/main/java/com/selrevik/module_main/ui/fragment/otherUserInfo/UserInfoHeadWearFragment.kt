/*
 * Shows up to four head-wear images from a user's honor wall in a four-column grid, with the total
 * beside it. initViews registers with EventBus and shows four blank cells. loadData observes the
 * headWear LiveData of the activity-scoped UserInfoViewModel and then starts the fetch, so the
 * observer is in place before the request. A HeadWearWall update event fetches again, and the same
 * observer redraws the grid. onDestroy removes the EventBus registration.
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserInfoHeadWearFragment : BaseFragment<UserInfoWallBinding>() {
    val viewModel = activityViewModels<UserInfoViewModel>()

    private val spanCount = 4
    private val adapter = UserInfoHeadWearAdapter()
    private val placeholderList = listOf(null, null, null, null)

    override fun loadData() {
        viewModel.value.headWear.observe(this) {
            // A null value keeps whatever was shown before.
            if (it != null) {
                binding.numberText.text = it.total
                // Pad with empty slots so the grid row is always full
                val data = it.list.orEmpty().take(spanCount).run {
                    if (size < spanCount) this + List(spanCount - size) { null } else this
                }
                adapter.setList(data)
            }
        }
        viewModel.value.getUserInfoHeadWear()
    }

    /**
     * Delivered on the main thread; only HeadWearWall events cause a refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: HonorWallUpdateEvent) {
        when (event.type) {
            HonorWallUpdateType.HeadWearWall -> {
                viewModel.value.getUserInfoHeadWear()
            }

            else -> {}
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): UserInfoWallBinding {
        return UserInfoWallBinding.inflate(inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initViews() {
        // The check stops a second registration, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        binding.titleText.setText(R.string.text_user_info_head_wear_honor_wall)
        binding.userInfoList.layoutManager = GridLayoutManager(requireContext(), spanCount)
        binding.userInfoList.adapter = adapter
        adapter.setList(placeholderList)
    }

    override fun initListeners() {
        // Root and item clicks go to dispatcher objects built with this fragment and the codes 20
        // and 12.
        binding.root.setOnClickListener(ClickDispatcher(this, 20))
        adapter.setOnItemClickListener(CallbackDispatcher(this, 12))
    }

    class UserInfoHeadWearAdapter : BaseBindingAdapter<String?, UserInfoWallBinding2>() {
        override fun inflateBinding(
            parent: ViewGroup,
            viewType: Int,
            inflater: LayoutInflater,
        ): UserInfoWallBinding2 {
            return UserInfoWallBinding2.inflate(inflater, parent)
        }

        /**
         * Items are image URLs. Null and empty strings both count as blank slots, and the drawable
         * is cleared so a recycled cell shows no old image.
         */
        override fun convert(helper: ViewBindingHolder<UserInfoWallBinding2>, item: String?) {
            val binding = helper.binding
            if (!item.isNullOrEmpty()) {
                binding.icon.loadImage(item)
            } else {
                binding.icon.setImageDrawable(null)
            }
        }

    }
}
