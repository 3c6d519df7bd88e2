/*
 * Shows the user's ID card items in a three-column grid, tracks one selected item and shows its
 * expiry and use/renew controls in a bottom bar. Data arrives through backpackViewModel.idCardList
 * and goes to the adapter, and the list's in-use or selected flags set selectedBean. Adapter
 * callbacks change the selection, and each change ends in updateIdCardView, which redraws the bar.
 * Purchase results come in as EventBus BuyBaseResponse events and patch items in place. The
 * fragment registers with EventBus in initViews and unregisters in onDestroy.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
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
import com.selrevik.module_main.ui.viewmodel.UseIdCardViewModel
import com.selrevik.module_main.ui.viewmodel.userBackpack.UserBackpackViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserBackpackIdCardFragment : BaseBackFragment<UserBackpackBinding>() {

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * LiveData.
     */
    val backpackViewModel by activityViewModels<UserBackpackViewModel>()

    private val idCardViewModel by activityViewModels<UseIdCardViewModel>()

    val adapter by lazy { UserBackpackAdapter() }

    /**
     * The item shown in the bottom bar, where null hides the bar. setMall and reset keep it in
     * step with the adapter's selected flags.
     */
    var selectedBean: MallBean? = null

    override fun inflateBinding(inflater: LayoutInflater) = UserBackpackBinding.inflate(inflater)

    override fun initViews() {
        // Paired with unregister in onDestroy, because registering the same instance twice makes
        // EventBus throw.
        EventBus.getDefault().register(this)
        activity?.window?.decorView?.let { decorView ->
            // 1. 找到可以被模糊的内容 View（多数情况下是 ContentView）
            val contentView = decorView.findViewById<ViewGroup>(android.R.id.content)
            // 2. 设置遮罩颜色
            val overlayColor = Color.parseColor("#99141414")
            //底部模糊背景
            binding.blurBottom.setOverlayColor(overlayColor)
            BlurHelper.setupBlur(binding.blurBottom,contentView,20f)
        }
        val layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.layoutManager = layoutManager
        val decoration = BackpackGoodsItemDecoration()
        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.adapter = adapter
        // A true loading value reloads the card list, and false values are ignored.
        idCardViewModel.loading.observe(this) {
            if (it) {
                backpackViewModel.getIdCardList()
            }
        }
    }

    override fun loadData() {
        // When a CUTE_ID_CARD badge is touched, the matching grid item loses its red dot and the
        // whole grid is redrawn.
        backpackViewModel.selectedBadge.observe(this) {
            if (it != null) {
                val effectStoreType = it.effectStoreType
                if (effectStoreType == "CUTE_ID_CARD") {
                    val indexOfFirst = adapter.mallList.indexOfFirst { item -> item?.id == it.id }
                    if (indexOfFirst != -1) {
                        adapter.mallList[indexOfFirst]?.clearRed()
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        backpackViewModel.idCardList.observe(this) {
            if (!it.isNullOrEmpty()) {
                binding.recyclerView.isVisible = true
                val firstOrNull = it.firstOrNull()
                // A leading null is added to the emitted list itself when the first item is an
                // unopened package, so every loop over mallList must skip nulls.
                if (firstOrNull?.isPackageUnopened == true) {
                    it.add(0, null)
                }
                adapter.updateList(it)
                // Every item that is in use or flagged selected becomes selectedBean in turn, so
                // with matches at positions 2 and 5 the item at 5 wins and updateIdCardView runs
                // twice.
                for (bean in it) {
                    if (bean?.inUse == "YES" || bean?.selected == true) {
                        this.selectedBean = bean;
                        updateIdCardView()
                    }
                }
            } else {
                // 没有数据，显示默认布局
                binding.recyclerView.isVisible = false
            }
            // The cache size counts the leading null too, so every cell stays cached.
            binding.recyclerView.setItemViewCacheSize(adapter.mallList.size)
            val isEmpty = it.isNullOrEmpty()
            // 根据有无数据，显示/隐藏对应布局
            if (isEmpty) {
                binding.emptyLayout.isVisible = true
                binding.buyLayout.isVisible = false
            } else {
                binding.emptyLayout.isVisible = false
            }
        }
    }

    override fun initListeners() {

        adapter.listener = object :BackpackMallCallback{
            override fun getMall(): MallBean? {
                return null
            }

            override fun setMall(bean: MallBean?) {
                //触发点击红点消除
                if (bean?.isRed == true) {
                    backpackViewModel.touchBadge(bean, "CUTE_ID_CARD")
                }
                // Tapping the item that is already selected clears only its badge and skips the
                // redraw.
                if (bean?.selected == true) {
                    return
                }
                // Clearing every flag first leaves at most one item selected.
                for (mallBean in adapter.mallList) {
                    if (mallBean == null) continue
                    mallBean.selected = false
                }
                bean?.selected = true
                selectedBean = bean
                updateIdCardView()
                adapter.notifyDataSetChanged()
            }

            override fun reset() {
                for (mallBean in adapter.mallList) {
                    if (mallBean == null) continue
                    mallBean.selected = false
                }
                selectedBean = null
                updateIdCardView()
                adapter.notifyDataSetChanged()
            }

            override fun useMall(mallBean: MallBean?) {
                // The preview opens only for the currently selected item, with the bean passed as
                // the serializable extra "mallBean".
                if (mallBean != null && mallBean.selected == true) {
                    ARouter.getInstance().build("/module_mine/activity/resourcePreview")
                        .withSerializable("mallBean", mallBean)
                        .navigation()
                }
            }

        }
        // This type 2 listener is replaced by type 1 whenever updateIdCardView sees the UNOPENED
        // status.
        binding.useText.setOnClickListener(UserBackpackIdCardClickListener(this, 2))
    }

    // 注意：每个Fragment的 前台数据获取逻辑写这
    override fun refresh() {
        // The selection and bar are cleared before the reload, and the next list emission restores
        // the selection from the items' flags.
        selectedBean = null
        updateIdCardView()
        backpackViewModel.getIdCardList()
    }



    fun updateIdCardView() {
        if (selectedBean == null) {
            binding.buyLayout.isVisible = false
            return
        }
        binding.buyLayout.isVisible = true
        // The use button is disabled when the item is already in use.
        binding.useText.isEnabled = selectedBean?.inUse != "YES"

        setExpiryInfo(
            binding.expirationTip,
            binding.expirationTime,
            selectedBean
        )

        // Texts and listeners change only for UNOPENED. Any other status keeps whatever an earlier
        // call set.
        if ("UNOPENED" == backpackViewModel.status.value) {
            binding.renewText.isEnabled = true
            binding.renewText.text = getString(R.string.chat_send_text_button)
            binding.renewText.setOnClickListener(UserBackpackIdCardClickListener(this, 0))
            binding.useText.text = getString(R.string.text_use)
            binding.useText.setOnClickListener(
                UserBackpackIdCardClickListener(
                    this, 1
                )
            )
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. Only CUTE_ID_CARD events are handled, matched by knapsackId
     * against item ids. Expiry fields are updated in place, and the bar is redrawn only when the
     * patched item is the selected one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: BuyBaseResponse) {
        if ("CUTE_ID_CARD" == event.buyType) {
            val indexOfFirst = adapter.mallList.indexOfFirst { it?.id == event.knapsackId }
            if (indexOfFirst != -1) {
                adapter.mallList[indexOfFirst]?.leaveDay = event.leaveDay
                adapter.mallList[indexOfFirst]?.expireTime = event.expireTime
                if (adapter.mallList[indexOfFirst]?.id == selectedBean?.id) {
                    selectedBean = adapter.mallList[indexOfFirst]
                    updateIdCardView()
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
