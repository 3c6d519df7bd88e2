/*
 * Lists the user's VIP backpack items in a three-column grid and drives a bottom bar for the one
 * selected item. refresh clears the selection and asks the activity-scoped view model for the
 * list; the vipList observer fills the adapter, may put a null placeholder first, and restores the
 * selection from flags on the items. Taps reach the fragment through the BackpackMallCallback set
 * in initListeners, and selectedBean is the state that setBtnState and the action classes in this
 * package read and write. EventBus purchase results update expiry data from initViews until
 * onDestroy.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.BlurHelper
import com.net.retrofit.bean.BuyBaseResponse
import com.net.retrofit.bean.MallBean
import com.selrevik.module_main.ui.adapter.BackpackGoodsItemDecoration
import com.selrevik.module_main.ui.adapter.userBackpack.BackpackMallCallback
import com.selrevik.module_main.ui.adapter.userBackpack.UserBackpackAdapter
import com.selrevik.module_main.ui.viewmodel.userBackpack.UserBackpackViewModel
import app.binding2.UserBackpackBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserBackpackVipFragment : BaseBackFragment<UserBackpackBinding>() {

    /**
     * Scoped to the host activity, so other screens of that activity share vipList, status and
     * selectedBadge with this fragment.
     */
    val viewModel: UserBackpackViewModel by activityViewModels()
    val adapter by lazy {
        UserBackpackAdapter()
    }

    /**
     * The item the bottom bar shows; null hides the bar in setBtnState.
     */
    var selectedBean: MallBean? = null

    override fun loadData() {

        //监听数据变化来重置数据
        viewModel.selectedBadge.observe(this) {
            //确认本组件有这个vip被操作才重置
            if (it?.effectStoreType == "VIP") {
                var positon = -1
                for ((index, any) in adapter.mallList.withIndex()) {
                    if (any?.id == it.id) {
                        any?.clearRed()
                        positon = index
                    }
                }
                if (positon != -1) {
                    adapter.notifyDataSetChanged()
                }
            }
        }
        viewModel.vipList.observe(this) { items ->

            if (items.isNullOrEmpty()) {
                binding.recyclerView.isVisible = false
            } else {
                binding.recyclerView.isVisible = true
                // This is the last item, not an index. The list is changed in place, so the
                // non-null-first check stops a second placeholder on a repeat emission: [A, B]
                // with B unopened becomes [null, A, B], and emitting it again leaves it as it is.
                val lastIndex = items.last()
                if (lastIndex != null) {
                    if (!items.isNullOrEmpty() && lastIndex.isPackageUnopened && items.first() != null) {
                        //插入一个空位，占用第一个位置，用来显示领取的卡片
                        items.add(0, null)
                    }
                }

                adapter.updateList(items)
                // Each entry that is in use or selected becomes selectedBean, so the last such
                // entry wins; if none matches, the earlier selectedBean stays.
                items.forEach {
                    if (it?.inUse == "YES" || it?.isSelected == true) {
                        selectedBean = it
                        setBtnState()
                    }
                }
            }

            // Cache size equals the adapter list size, placeholder included.
            binding.recyclerView.setItemViewCacheSize(adapter.mallList.size)

            binding.emptyLayout.isVisible = items.isNullOrEmpty()


        }
    }

    override fun initListeners() {
        adapter.listener = object : BackpackMallCallback {
            // Always returns null.
            override fun getMall(): MallBean? {
                return null
            }

            override fun setMall(mall: MallBean?) {
                // The red badge is reported before the already-selected check, so tapping a
                // selected red item still reports it.
                if (mall != null && mall.isRed == true) {
                    viewModel.touchBadge(mall, "VIP")
                }
                // 已经是选中状态，直接返回
                if (mall?.isSelected == true) {
                    return
                }

                //先把取消所有选中
                adapter.mallList.forEach { curr ->
                    curr?.isSelected = false

                }
                mall?.isSelected = true
                selectedBean = mall
                setBtnState()
                adapter.notifyDataSetChanged()
            }

            override fun reset() {

                //先把取消所有选中
                var selectedBean: MallBean? = null
                adapter.mallList.forEach { curr ->
                    curr?.isSelected = false
                    if (curr?.inUse == "YES") {
                        selectedBean = curr
                    }

                }
                // Only an in-use item sends a useItem request; its second callback marks every
                // entry not in use. Selection and bar are cleared below whatever the request does.
                if (selectedBean != null) {
                    onEnabledChanged(true)
                    viewModel.useItem(selectedBean,
                        "VIP",
                        SetBtnDisableLoadingAction(
                            this@UserBackpackVipFragment
                        ),
                        { adapter.mallList.forEach { curr -> curr?.inUse = "NO" } })
                }
                this@UserBackpackVipFragment.selectedBean = null
                setBtnState()
                adapter.notifyDataSetChanged()

            }

            override fun useMall(bean: MallBean?) {
                // Only an already-selected item opens the preview route, passed as the
                // serializable extra "mallBean".
                if (bean?.isSelected == true) {
                    ARouter.getInstance().build("/module_mine/activity/resourcePreview")
                        .withSerializable("mallBean", bean).navigation()
                }
            }
        }
        binding.renewText.setOnClickListener {
            UserBackpackVipClickListener(this, 3).onClick(binding.renewText)
        }
        // setBtnState replaces this listener each time it runs with a non-null selection.
        binding.useText.setOnClickListener {
            // Set before the request; InitDisableLoadingAction passes false back through
            // onEnabledChanged.
            onEnabledChanged(true)
            viewModel.useItem(selectedBean,
                "VIP",
                InitDisableLoadingAction(this),
                InitMarkSelectedAction(this)
            )
        }
    }


    override fun initViews() {
        // Skipped when the fragment has no activity; the blur takes the activity content view as
        // its source with radius 20f.
        activity?.window?.decorView?.let { decorView ->
            val contentView = decorView.findViewById<View>(android.R.id.content) as ViewGroup
            val color = Color.parseColor("#99141414")
            // 只设置模糊
            binding.blurBottom.setOverlayColor(color)
            BlurHelper.setupBlur(binding.blurBottom, contentView, 20f)
        }
        // Registered here and unregistered in onDestroy, so receiverEvent runs only between those
        // two calls.
        EventBus.getDefault().register(this)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.addItemDecoration(BackpackGoodsItemDecoration())
        binding.recyclerView.adapter = adapter
    }

    override fun inflateBinding(inflater: LayoutInflater): UserBackpackBinding {
        return UserBackpackBinding.inflate(inflater)
    }

    override fun refresh() {
        // Cleared first so the bar stays hidden until the new list's observer picks a selection.
        selectedBean = null
        setBtnState()
        viewModel.getVIPList()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: BuyBaseResponse) {
        // For a VIP purchase, copies leaveDay and expireTime onto entries whose id equals
        // knapsackId; if such an entry is the selected one, it becomes selectedBean and the bar
        // refreshes.
        if (event.buyType == "VIP") {
            var changed = false
            var positon = -1
            for ((index, any) in adapter.mallList.withIndex()) {
                if (event.knapsackId == any?.id) {
                    any?.leaveDay = event.leaveDay
                    any?.expireTime = event.expireTime
                    // positon is only used as a found flag for the redraw below.
                    positon = adapter.mallList.indexOf(any)
                    changed = any?.id == selectedBean?.id
                    if (changed) {
                        selectedBean = any
                        setBtnState()
                    }
                }
            }
            if (positon != -1) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun setBtnState() {
        // Returns before touching any listener, so the button handlers from the last non-null call
        // stay in place.
        if (selectedBean == null) {
            binding.buyLayout.isVisible = false
            return
        }

        binding.buyLayout.isVisible = true
        //设置使用按钮状态
        binding.useText.isEnabled = selectedBean?.inUse != "YES"
        setExpiryInfo(binding.expirationTip, binding.expirationTime, selectedBean)
        // For UNOPENED status both buttons show: the use button triggers click type 1, the renew
        // button click type 3.
        if ("UNOPENED" == viewModel.status.value) {
            binding.renewText.isEnabled = true
            binding.renewText.text = getString(R.string.chat_send_text_button)
            binding.useText.text = getString(R.string.text_use)
            binding.renewText.isVisible = true
            binding.useText.isVisible = true

            // For UNOPENED, the use button opens the package and the renew button buys.
            binding.useText.setOnClickListener {
                UserBackpackVipClickListener(this,
                    1).onClick(binding.useText)
            }
            binding.renewText.setOnClickListener {
                UserBackpackVipClickListener(this, 3).onClick(binding.renewText)
            }
        } else {
            // Outside UNOPENED both buttons are hidden, but the use button still gets the wear
            // label and a useItem listener with the SetBtn actions.
            val shouldShow = false
            binding.renewText.isVisible = shouldShow
            binding.useText.isVisible = shouldShow
            binding.useText.text = getString(R.string.text_wear)
            binding.useText.setOnClickListener {
                onEnabledChanged(true)
                viewModel.useItem(selectedBean,
                    "VIP",
                    SetBtnDisableLoadingAction(this),
                    SetBtnMarkSelectedAction(this))
            }
        }

    }


    /** Hands each btnState value to function. */
    internal class FunctionObserver(private val function: (Boolean) -> Unit) : androidx.lifecycle.Observer<Boolean> {
        override fun onChanged(value: Boolean) = function(value)
    }
}
