/*
 * Shows the mic-wave items of the backpack in a three-column grid and drives the bottom action bar
 * for the selected item. Data arrives from the activity-scoped UserBackpackViewModel through two
 * observers registered in loadData: micWaveList fills adapter.mallList and picks a selection, and
 * selectedBadge clears red dots. Adapter callbacks, button clicks and EventBus buy events change
 * MallBean fields in place (isSelected, inUse, expiry) and then notify the adapter. setBtnState
 * rebuilds the bar from selectedBean and the view model's status, and the private extensions at
 * the end adapt view model calls for this screen.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.BlurHelper
import com.net.retrofit.bean.BuyBaseResponse
import com.net.retrofit.bean.MallBean
import com.selrevik.module_main.contract.ResourceGoodsType
import com.selrevik.module_main.contract.MIC_WAVE
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selrevik.module_main.ui.adapter.BackpackGoodsItemDecoration
import com.selrevik.module_main.ui.adapter.userBackpack.BackpackMallCallback
import com.selrevik.module_main.ui.adapter.userBackpack.UserBackpackAdapter
import com.selrevik.module_main.ui.viewmodel.userBackpack.UserBackpackViewModel
import app.binding2.UserBackpackBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserBackpackMicWaveFragment : BaseBackFragment<UserBackpackBinding>() {

    /**
     * Scoped to the activity, so the lists, status and badge state are shared with whatever else
     * in that activity uses this view model.
     */
    val viewModel: UserBackpackViewModel by activityViewModels()
    val adapter by lazy { UserBackpackAdapter() }

    /**
     * Drives the bottom bar, which is hidden while this is null; it is cleared by reset, refresh
     * and a successful package open.
     */
    var selectedBean: MallBean? = null

    override fun inflateBinding(inflater: LayoutInflater): UserBackpackBinding {
        return UserBackpackBinding.inflate(inflater)
    }

    override fun loadData() {
        // Only mic-wave badges are handled; items are matched by id, and position only records
        // that some item matched before the whole list is rebound.
        viewModel.selectedBadge.observe(this) { mallBean ->
            if (mallBean != null && mallBean.effectStoreType == ResourceGoodsType.MIC_WAVE) {
                // 清除列表中对应物品的红点
                var position = -1
                adapter.mallList.forEachIndexed { index, itemBean ->
                    if (itemBean?.id == mallBean.id) {
                        itemBean?.clearRed()
                        position = index
                    }
                }
                if (position != -1) {
                    adapter.notifyDataSetChanged()
                }
            }
        }

        viewModel.micWaveList.observe(this) {
            val bind = binding as UserBackpackBinding
            if (!it.isNullOrEmpty()) {
                bind.recyclerView.visibility = View.VISIBLE
                val firstItem = it.firstOrNull()
                if (firstItem?.isPackageUnopened == true) {
                    // An unopened package at the head gets a null entry put in front of it, so
                    // every loop over adapter.mallList uses safe calls.
                    it.add(0, null)
                }
                adapter.mallList = it
                // 查找当前使用的资源
                it.forEach { itemBean ->
                    if (itemBean?.inUse == "YES" || itemBean?.isSelected == true) {
                        selectedBean = itemBean
                        setBtnState()
                    }
                }
            } else {
                bind.recyclerView.visibility = View.GONE
            }
            bind.recyclerView.setItemViewCacheSize(adapter.mallList.size)

            // 根据列表是否为空来控制 emptyLayout 的可见性
            if (it.isNullOrEmpty()) {
                bind.emptyLayout.visibility = View.VISIBLE
            } else {
                bind.emptyLayout.visibility = View.GONE
            }
        }
    }

    override fun initViews() {
        // The blur takes the activity's content root as its source and is skipped when the
        // fragment has no activity.
        activity?.window?.decorView?.let { decorView ->
            val contentView: ViewGroup = decorView.findViewById(android.R.id.content)
            val bind = binding as UserBackpackBinding
            bind.blurBottom.setOverlayColor(Color.parseColor("#99141414"))
            BlurHelper.setupBlur(bind.blurBottom, contentView, 20f)
        }

        // 注册 EventBus 观察者
        EventBus.getDefault().register(this)

        val bind = binding as UserBackpackBinding
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        bind.recyclerView.layoutManager = gridLayoutManager
        // 设置装备栏商品间的间距
        val itemDecoration = BackpackGoodsItemDecoration()
        bind.recyclerView.addItemDecoration(itemDecoration)
        bind.recyclerView.adapter = adapter
    }

    override fun initListeners() {
        adapter.listener = object : BackpackMallCallback {
            override fun getMall(): MallBean? {
                return null
            }

            override fun useMall(bean: MallBean?) {
                // Only an item already marked selected opens the preview route, passing the bean
                // as a serializable extra.
                if (bean?.isSelected == true) {
                    ARouter.getInstance()
                        .build("/module_mine/activity/resourcePreview")
                        .withSerializable("mallBean", bean)
                        .navigation()
                }
            }

            override fun setMall(bean: MallBean?) {
                // The badge is reported before the early return below, so tapping an
                // already-selected red item still clears it.
                if (bean != null && bean.isRed) {
                    viewModel.touchBadge(bean, ResourceGoodsType.MIC_WAVE)
                }
                if (bean?.isSelected == true) return
                // Keeps selection single: every item is cleared, then only the tapped bean is
                // marked.
                adapter.mallList.forEach {
                    it?.isSelected = false
                }
                bean?.isSelected = true
                selectedBean = bean
                setBtnState()
                adapter.notifyDataSetChanged()
            }

            override fun reset() {
                // Collects the item marked "YES"; if several are, the last one wins.
                var usingBean: MallBean? = null
                for (item in adapter.mallList) {
                    item?.isSelected = false
                    if (item?.inUse == "YES") {
                        usingBean = item
                    }
                }
                if (usingBean != null) {
                    onEnabledChanged(true)
                    // The button is disabled before the request and re-enabled in the first
                    // callback; the second callback marks every item as not in use.
                    viewModel.useItem(usingBean, ResourceGoodsType.MIC_WAVE, { onEnabledChanged(false) }, {
                        adapter.mallList.forEach {
                            it?.inUse = "NO"
                        }
                        adapter.notifyDataSetChanged()
                    })
                }
                // Selection is cleared at once, without waiting for the request to finish.
                selectedBean = null
                setBtnState()
                adapter.notifyDataSetChanged()
            }
        }

        (binding as UserBackpackBinding).renewText.setOnClickListener {
            val business = UseBusiness().apply {
                businessType = ResourceGoodsType.MIC_WAVE
            }
            openRulePage(business, 0)
        }
        (binding as UserBackpackBinding).useText.setOnClickListener {
            // This listener only stands until setBtnState runs with a selection, because
            // setBtnState sets new click listeners on both buttons.
            onEnabledChanged(true)
            viewModel.useItem(selectedBean, ResourceGoodsType.MIC_WAVE, { onEnabledChanged(false) }, {
                adapter.mallList.forEach {
                    if (it?.id == selectedBean?.id) {
                        it?.inUse = "YES"
                        selectedBean?.inUse = "YES"
                        setBtnState()
                    } else {
                        it?.inUse = "NO"
                    }
                }
                adapter.notifyDataSetChanged()
            })
        }
    }

    override fun refresh() {
        // Hides the bar until the reloaded list arrives and its observer selects again.
        selectedBean = null
        setBtnState()
        viewModel.loadMicWaveList()
    }

    // 设置按钮状态
    fun setBtnState() {
        val bind = binding as UserBackpackBinding
        // With no selection the bar is hidden and the existing button listeners are left as they
        // are.
        if (selectedBean == null) {
            bind.buyLayout.visibility = View.GONE
            return
        } else {
            bind.buyLayout.visibility = View.VISIBLE
        }

        // The wear button is disabled for the item already in use.
        bind.useText.isEnabled = selectedBean?.inUse != "YES"

        // 设置过期信息
        setExpiryInfo(bind.expirationTip, bind.expirationTime, selectedBean)

        // 检查是否为UNOPENED类型
        val isUnopened = "UNOPENED" == viewModel.currentCategory.type

        if (isUnopened) {
            // UNOPENED类型：renewText 用于发送，useText 用于使用
            bind.renewText.isEnabled = true
            bind.renewText.text = getString(R.string.chat_send_text_button)
            bind.renewText.setOnClickListener {
                openSendPage()
            }
            bind.useText.text = getString(R.string.text_use)
            bind.useText.setOnClickListener {
                // Each click creates a new LiveData and observer owned by the fragment.
                viewModel.openUnopenedItem(selectedBean).observe(this) {
                    // 只在成功后才移除物品
                    if (it) {
                        // 查找当前选中的物品
                        var selectedPosition = -1
                        // Matching is by id, but the index comes from indexOf(selectedBean), which
                        // uses equality. For example, with [null, A, B] and B selected, the index
                        // is 2 and the list becomes [null, A].
                        for (itemBean in adapter.mallList) {
                            if (itemBean?.id == selectedBean?.id) {
                                selectedPosition = adapter.mallList.indexOf(selectedBean)
                            }
                        }

                        if (selectedPosition != -1) {
                            // 从列表中移除
                            adapter.mallList.removeAt(selectedPosition)
                            adapter.notifyItemRemoved(selectedPosition)
                            // 更新剩余项的位置
                            adapter.notifyItemRangeChanged(selectedPosition, adapter.mallList.size)

                            // 重置选中状态
                            selectedBean = null
                            setBtnState()

                            // 列表为空时通知观察者
                            if (adapter.mallList.all { it == null }) {
                                // Because the head can be a null placeholder, the list counts as
                                // empty once only nulls remain, such as [null]. Setting the value
                                // to null makes the micWaveList observer hide the grid and show
                                // emptyLayout.
                                viewModel.micWaveList.value = null
                            }
                        }
                    }
                }
            }
        } else {
            // renewText 状态：只有当enableBuy为YES、status为UP且expireType为EXPIRE时才能使用
            bind.renewText.isEnabled = selectedBean?.enableBuy == "YES" &&
                    selectedBean?.status == "UP" &&
                    selectedBean?.expireType.equals("EXPIRE")

            // 根据enableBuy字段和status设置renewText的显示文本
            when {
                // The label follows the same three conditions as the enabled flag: only when all
                // three hold does it read renew.
                selectedBean?.enableBuy == "YES" && selectedBean?.status == "UP" ->
                    if (selectedBean?.expireType.equals("EXPIRE")) {
                        // 可以购买且上架：显示续费
                        bind.renewText.text = getString(R.string.text_renew)
                    } else {
                        bind.renewText.text = getString(R.string.text_no_renew)
                    }

                else -> {
                    // 不可购买
                    bind.renewText.text = getString(R.string.text_no_renew)
                }
            }
            bind.renewText.setOnClickListener {
                openRenewPage(selectedBean)
            }

            // 设置useText的点击事件
            bind.useText.text = getString(R.string.text_wear)
            bind.useText.setOnClickListener {
                onEnabledChanged(true)
                // On success the selected id gets "YES" and every other item "NO". The setBtnState
                // call inside the loop then disables the wear button for the newly worn item.
                viewModel.useItem(selectedBean, ResourceGoodsType.MIC_WAVE, { onEnabledChanged(false) }, {
                    adapter.mallList.forEach {
                        if (it?.id == selectedBean?.id) {
                            it?.inUse = "YES"
                            selectedBean?.inUse = "YES"
                            setBtnState()
                        } else {
                            it?.inUse = "NO"
                        }
                    }
                    adapter.notifyDataSetChanged()
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消注册 EventBus 观察者
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: BuyBaseResponse) {
        // Only mic-wave purchases are applied, matched by knapsackId against the item id.
        if (event.buyType == ResourceGoodsType.MIC_WAVE) {
            var position = -1
            adapter.mallList.forEach {
                if (event.knapsackId == it?.id) {
                    it?.leaveDay = event.leaveDay
                    // 设置过期时间
                    it?.expireTime = event.expireTime
                    position = adapter.mallList.indexOf(it)
                    // Re-pointing selectedBean to the updated list item lets the bar show the new
                    // expiry.
                    if (it?.id == selectedBean?.id) {
                        selectedBean = it
                        setBtnState()
                    }
                }
            }
            if (position != -1) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /** The business's page: the buy (renew) dialog of the selected item, as the sibling screens open it. */
    fun openRulePage(business: UseBusiness, index: Int) {
        // Any other business type does nothing, and index is not used.
        if (business.businessType == ResourceGoodsType.MIC_WAVE) UserBackpackMicWaveClickListener(this, 3).onClick(null)
    }

    /** Picks a recipient for the selected unopened item. */
    fun openSendPage() {
        UserBackpackMicWaveClickListener(this, 4).onClick(null)
    }

    /** The buy dialog, to renew [bean] (the selected item). */
    fun openRenewPage(bean: MallBean?) {
        // Does nothing when no item is selected.
        if (bean != null) UserBackpackMicWaveClickListener(this, 3).onClick(null)
    }
}

/** Reloads the opened mic waves. */
private fun UserBackpackViewModel.loadMicWaveList() = getMicWaveList()

/** The list category shown; its type is the backpack status ("OPENED" or "UNOPENED"). */
private class BackpackCategory(val type: String?)

/**
 * Built fresh on each access from the current status value; a null status never counts as
 * "UNOPENED".
 */
private val UserBackpackViewModel.currentCategory: BackpackCategory
    get() = BackpackCategory(status.value)

/** Opens an unopened package; the result turns true once the server has opened it. */
private fun UserBackpackViewModel.openUnopenedItem(bean: MallBean?): LiveData<Boolean> {
    // Only true is ever posted, and only from the callback given to openPackage; nothing here
    // posts false, so an observer waiting for false never fires.
    val opened = MutableLiveData<Boolean>()
    openPackage(bean) { opened.value = true }
    return opened
}
