/*
 * Shows the home-decoration items of the user's backpack as a three-column grid, backed by a
 * ViewModel shared at activity level. Observers on the ViewModel fill the adapter and choose
 * selectedBean. The adapter callback changes the selection, and setBtnState rebuilds the bottom
 * buttons and their click-listener modes from selectedBean and the ViewModel status. The fragment
 * receives purchase results through EventBus, registering in initViews and unregistering in
 * onDestroy. The callback classes in this package read and change adapter.mallList and
 * selectedBean and call setBtnState, which is why those members are public.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.UserBackpackBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.BlurHelper
import com.net.retrofit.bean.BuyBaseResponse
import com.net.retrofit.bean.MallBean
import com.selrevik.module_main.ui.adapter.BackpackGoodsItemDecoration
import com.selrevik.module_main.ui.adapter.userBackpack.BackpackMallCallback
import com.selrevik.module_main.ui.adapter.userBackpack.UserBackpackAdapter
import com.selrevik.module_main.ui.viewmodel.userBackpack.UserBackpackViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用户背包 - 首页装饰 Fragment
 */
class UserBackpackHomePageDecorationFragment : BaseBackFragment<UserBackpackBinding>() {

    // Activity 级别的共享 ViewModel
    val viewModel: UserBackpackViewModel by activityViewModels()

    val adapter by lazy { UserBackpackAdapter() }

    /**
     * 当前选中的道具
     */
    var selectedBean: MallBean? = null

    override fun inflateBinding(inflater: LayoutInflater): UserBackpackBinding =
        UserBackpackBinding.inflate(inflater)

    override fun initViews() {
        // The blur is set up only when the fragment has an activity window. It uses the content
        // root as the blur source, with a radius of 20f and a tinted overlay drawn on top.
        activity?.window?.decorView?.let { decorView ->
            val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)
            val overlayColor = Color.parseColor("#99141414")
            binding.blurBottom.setOverlayColor(overlayColor)
            BlurHelper.setupBlur(binding.blurBottom, rootView, 20f)
        }

        // 注册 EventBus
        EventBus.getDefault().register(this)

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.addItemDecoration(BackpackGoodsItemDecoration())
        binding.recyclerView.adapter = adapter
    }

    override fun loadData() {
        // When a badge of type HOME_DECORATION is touched, the red mark is cleared on the item
        // with that id. Null values and other types are ignored.
        viewModel.selectedBadge.observe(this) {
            when (it) {
                null -> {}
                else -> {
                    when {
                        "HOME_DECORATION" == it.effectStoreType -> {
                            var position = -1
                            adapter.mallList.forEachIndexed { index, item ->
                                if (item?.id == it.id) {
                                    item?.clearRed()
                                    position = index
                                }
                            }
                            // The grid is redrawn only if some item matched.
                            if (position != -1) {
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }

        viewModel.homePageDecorationList.observe(this) {
            if (!it.isNullOrEmpty()) {
                binding.recyclerView.visibility = View.VISIBLE
                val first = it.first()
                // When the first item is an unopened package, a null placeholder is inserted at
                // index 0 of the observed list itself, so [A, B] becomes [null, A, B]. This is why
                // mallList can hold nulls and every access uses safe calls.
                if (first?.isPackageUnopened == true) it.add(0, null)
                adapter.updateList(it)
                // Every item that is in use or selected overwrites selectedBean in turn, so the
                // last match in list order wins.
                it.forEach { item ->
                    if (item?.inUse == "YES" || item?.isSelected == true) {
                        selectedBean = item
                        setBtnState()
                    }
                }
            } else {
                binding.recyclerView.visibility = View.GONE
            }
            // setItemViewCacheSize keeps up to this many off-screen item views, here one for each
            // list entry.
            binding.recyclerView.setItemViewCacheSize(adapter.mallList.size)
            // The empty layout is the opposite of the grid: it shows for a null or empty list.
            binding.emptyLayout.visibility = when {
                !it.isNullOrEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        }
    }

    /**
     * Clears the selection and hides the buttons before reloading. When the new list arrives, its
     * observer selects the in-use item again.
     */
    override fun refresh() {
        selectedBean = null
        setBtnState()
        viewModel.getHomePageDecorationList()
    }

    override fun initListeners() {
        adapter.listener = object : BackpackMallCallback {

            // Always returns null.
            override fun getMall(): MallBean? = null

            // A red badge is reported even if the item is already selected. Tapping the item that
            // is already selected returns before anything else changes. Passing null clears every
            // selection and hides the buttons.
            override fun setMall(item: MallBean?) {
                item?.run {
                    if (isRed) {
                        viewModel.touchBadge(this, "HOME_DECORATION")
                    }
                    // Because run is inline, this returns from setMall itself.
                    if (isSelected == true) return
                }
                for (it in adapter.mallList) {
                    it?.run {
                        isSelected = false
                    }
                }
                item?.run {
                    isSelected = true
                }
                selectedBean = item
                setBtnState()
                adapter.notifyDataSetChanged()
            }

            // Opens the preview route only for the item that is already selected, and passes the
            // bean as the serializable extra "mallBean".
            override fun useMall(item: MallBean?) {
                item?.run {
                    if (isSelected == true) {
                        ARouter.getInstance().build("/module_mine/activity/resourcePreview")
                            .withSerializable("mallBean", this)
                            .navigation()
                    }
                }
            }

            // Clears all selections at once without waiting for any request. If an item is worn,
            // it sets the enabled state to true and asks useItem to take it off.
            // DisableWearCallback sets the state back to false, and the trailing lambda marks
            // every item "NO".
            override fun reset() {
                var selectUserGoods: MallBean? = null
                for (it in adapter.mallList) {
                    it?.isSelected = false
                    // If several items are marked "YES", the last one is used.
                    if (it?.inUse == "YES") selectUserGoods = it
                }
                selectUserGoods?.run {
                    onEnabledChanged(true)
                    viewModel.useItem(this, "HOME_DECORATION", DisableWearCallback(this@UserBackpackHomePageDecorationFragment)) {
                        for (it1 in adapter.mallList) it1?.inUse = "NO"
                    }
                }
                selectedBean = null
                setBtnState()
                adapter.notifyDataSetChanged()
            }
        }
        // These first modes, 3 and 0, are replaced by setBtnState with 4/1 or 5/2 whenever an item
        // is selected.
        binding.renewText.setOnClickListener(UserBackpackHomePageDecorationClickListener(this@UserBackpackHomePageDecorationFragment, 3))
        binding.useText.setOnClickListener(UserBackpackHomePageDecorationClickListener(this@UserBackpackHomePageDecorationFragment, 0))
    }

    /**
     * 设置操作按钮状态
     */
    fun setBtnState() {
        // With no selection the whole button bar is hidden, so the listeners below are set only
        // for a real item.
        when (selectedBean) {
            null -> binding.buyLayout.visibility = View.GONE
            else -> with(binding) {
                buyLayout.visibility = View.VISIBLE
                val bean = selectedBean
                // The use button is disabled when the item is already worn.
                useText.isEnabled = bean?.inUse != "YES"
                setExpiryInfo(expirationTip, expirationTime, bean)

                // An "UNOPENED" status switches the labels to the chat_send_text_button and
                // text_use strings with modes 4 and 1. Any other status uses the renew and wear
                // labels with modes 5 and 2.
                if ("UNOPENED" == viewModel.status.value) {
                    renewText.isEnabled = true
                    renewText.text = getString(R.string.chat_send_text_button)
                    renewText.setOnClickListener(UserBackpackHomePageDecorationClickListener(this@UserBackpackHomePageDecorationFragment, 4))
                    useText.text = getString(R.string.text_use)
                    useText.setOnClickListener(UserBackpackHomePageDecorationClickListener(this@UserBackpackHomePageDecorationFragment, 1))
                } else {
                    // All three checks must pass. For example, enableBuy "YES", status "UP" and
                    // expireType "expire" gives false, because ignoreCase is false.
                    val canRenew = bean?.enableBuy == "YES" && bean?.status == "UP" && bean?.expireType.equals("EXPIRE", false)
                    renewText.isEnabled = canRenew
                    renewText.text = if (canRenew) getString(R.string.text_renew) else getString(R.string.text_no_renew)
                    renewText.setOnClickListener(UserBackpackHomePageDecorationClickListener(this@UserBackpackHomePageDecorationFragment, 5))
                    useText.text = getString(R.string.text_wear)
                    useText.setOnClickListener(UserBackpackHomePageDecorationClickListener(this@UserBackpackHomePageDecorationFragment, 2))
                }
            }
        }
    }



    /**
     * EventBus 接收购买结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: BuyBaseResponse) {
        if ("HOME_DECORATION" == event.buyType) {
            var flag = -1
            adapter.mallList.forEach { item ->
                if (event.knapsackId == item?.id) {
                    // The matching item takes the new remaining days and expiry time. If it is the
                    // selected item, selectedBean is pointed at it and the expiry text is
                    // refreshed.
                    item?.leaveDay = event.leaveDay
                    item?.expireTime = event.expireTime
                    flag = adapter.mallList.indexOf(item)
                    when {
                        item?.id == selectedBean?.id -> {
                            selectedBean = item
                            setBtnState()
                        }
                    }
                }
            }
            // The grid is redrawn once after the loop, and only if some item matched.
            if (flag != -1) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 取消监听
     */
    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in initViews, so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this)
    }


    /** Hands each btnState value to function. */
    internal class FunctionObserver(private val function: (Boolean) -> Unit) : androidx.lifecycle.Observer<Boolean> {
        override fun onChanged(value: Boolean) = function(value)
    }
}
