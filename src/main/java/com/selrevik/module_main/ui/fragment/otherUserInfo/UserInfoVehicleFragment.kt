/*
 * Shows a one-row, four-column grid of the viewed user's vehicle icons with a total count, read
 * from the activity-shared view model. initViews fills the grid with four empty slots, loadData
 * observes the vehicle data and then requests it, and every emission replaces the slots with up to
 * four icons padded by nulls. A RidesWall honor-wall event from EventBus triggers the request
 * again, and the existing observer redraws the grid.
 */
package com.selrevik.module_main.ui.fragment.otherUserInfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.UserInfoWallBinding
import databinding.ItemUserInfoIconBinding
import app.util.HonorWallUpdateEvent
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.event.eventData.HonorWallUpdateType
import com.example.common.utils.loadImage
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.ClickDispatcher
import com.lantaren.ui.viewmodel.cp.CallbackDispatcher
import com.selrevik.module_main.ui.viewmodel.otherUserInfo.UserInfoViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class UserInfoVehicleFragment:BaseFragment<ViewBinding>() {
    /**
     * This holds the Lazy itself rather than a delegate, so the view model is reached through
     * .value.
     */
    val viewModel = activityViewModels<UserInfoViewModel>()
    private val spanCount = 4
    /**
     * Four nulls, one per column, so an empty row is drawn before data arrives.
     */
    private val placeholders = listOf(null, null, null, null)
    private val adapter = UserInfoVehicleAdapter()

    override fun loadData() {
        viewModel.value.vehicle.observe(this){
            // A null emission is ignored and leaves the previous grid on screen.
            it?.let {
                (binding as UserInfoWallBinding).numberText.text = it.total
                val list = it.list ?: emptyList()
                // Only the first spanCount entries are shown. For example, 6 vehicles give the
                // first 4.
                val items = list.take(spanCount)
                // Pad to a full row with empty slots
                val fullList = if (items.size < spanCount) {
                    // For example, 2 vehicles give [a, b, null, null], so the row always has
                    // exactly four cells.
                    items + List(spanCount - items.size) { null }
                } else {
                    items
                }
                adapter.setList(fullList)
            }
        }
        // The request is made after the observer is attached, so its result reaches the observer
        // above.
        viewModel.value.getUserInfoVehicle()
    }

    override fun initViews() {
        // EventBus throws if the same subscriber registers twice, and initViews runs again when
        // the view is recreated, so register only once; unregister happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        (binding as UserInfoWallBinding).titleText.setText(R.string.text_user_info_vehicle_honor_wall)
        // The column count matches the padded list length, so the list fills exactly one row.
        val layoutManager = GridLayoutManager(requireContext(),spanCount)
        (binding as UserInfoWallBinding).userInfoList.layoutManager = layoutManager
        (binding as UserInfoWallBinding).userInfoList.adapter = adapter
        adapter.setList(placeholders)
    }

    override fun initListeners() {
        // A click anywhere on the card goes to ClickDispatcher, while icon clicks go to the
        // adapter's listener.
        binding.root.setOnClickListener(ClickDispatcher(this,25))
        adapter.setOnItemClickListener(CallbackDispatcher(this,16))
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return UserInfoWallBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the one-time register in initViews and stops events from reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. Event types other than RidesWall are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: HonorWallUpdateEvent){
        if (event.type == HonorWallUpdateType.RidesWall) viewModel.value.getUserInfoVehicle()
    }


    /**
     * The item type is Any? so that null padding slots can sit in the list.
     */
    class UserInfoVehicleAdapter() : BaseBindingAdapter<Any?, ViewBinding>(){
        override fun inflateBinding(
            parent: ViewGroup,
            viewType: Int,
            layoutInflater: LayoutInflater
        ): ViewBinding {
            return ItemUserInfoIconBinding.inflate(layoutInflater,parent)
        }

        override fun convert(holder: RecyclerViewHolder<ViewBinding>, item: Any?) {
            val vh = holder as ViewBindingHolder<*>
            // Each item is treated as an image string. Null padding slots and empty strings clear
            // the icon, so a recycled holder does not keep an old image.
            val item = item as String?
            val binding = vh.binding
            if (!item.isNullOrEmpty()){
                (binding as ItemUserInfoIconBinding).icon.loadImage(item)
            }else{
                (binding as ItemUserInfoIconBinding).icon.setImageDrawable(null)
            }
        }
    }
}
