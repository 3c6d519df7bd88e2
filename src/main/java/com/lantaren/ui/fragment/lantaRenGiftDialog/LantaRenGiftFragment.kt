/*
 * Shows one page of a gift grid inside a gift dialog, using a page index and a treasure-style flag
 * taken from the fragment arguments. Every page fragment shares one Activity-scoped ViewModel, so
 * all pages see the same selected gift and the same currentType tag. A page highlights the
 * selection only when that tag equals its own "gift_page_<position>" string. Clicking a gift
 * writes the tag and the gift into the ViewModel, and each page's observer then re-highlights
 * itself or clears its highlight. getGiftDisplayVO reads the adapter's selected row back out.
 */
package com.lantaren.ui.fragment.lantaRenGiftDialog

import databinding.FragmentVoiceRoomGiftBinding

import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.RestrictedContentVisibility
import com.example.common.utils.getStringRes
import com.net.retrofit.bean.LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO
import com.lantaren.base.BaseFragment
import com.lantaren.bean.SeatsType
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.lantarenGift.OnGiftClickListener
import com.lantaren.ui.adapter.lantarenGift.LantaRenGiftAdapter
import com.lantaren.ui.dialog.giftDialog.GiftDisplayProvider
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel

import java.util.ArrayList

import kotlin.reflect.AppHelpers

class LantaRenGiftFragment : BaseFragment<FragmentVoiceRoomGiftBinding>(), GiftDisplayProvider {

    companion object {
        private const val ARG_POSITION = "arg_position"
        private const val GIFT_PAGE_PREFIX = "gift_page_"
        private const val ARG_IS_TREASURE_GIFT = "arg_is_treasure_gift"
    }

    private val adapter = LantaRenGiftAdapter()

    // ViewModel 生命周期与 Activity 绑定，Fragment 之间共享同一个实例，实现礼物状态互斥；
    // 同时跟随 Activity 的房间会话变化
    private val viewModel: LantaRenGiftViewModel by object : Lazy<LantaRenGiftViewModel> {
        private var cached: LantaRenGiftViewModel? = null

        // requireActivity runs before the cache check, so any access, even after the first one,
        // throws if the fragment is detached, and the host must be a LantaRenActivity.
        override val value: LantaRenGiftViewModel
            get() {
                val activity = requireActivity() as LantaRenActivity
                cached?.let { return it }
                val model = ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory
                ).get(LantaRenGiftViewModel::class.java)
                // This observer is registered only when this fragment first resolves the model,
                // and it is tied to the Activity's lifecycle. A null session unbinds the model,
                // and any other session binds it.
                activity.viewModel.serviceBinder.observe(activity) { session ->
                    if (session == null) {
                        model.unbind()
                    } else {
                        model.bind(session)
                    }
                }
                cached = model
                return model
            }

        override fun isInitialized(): Boolean = cached != null
    }

    /**
     * loadData fills this list; initViews pushes whatever it holds into the adapter, which may be
     * null and then shows the empty view.
     */
    var giftList: ArrayList<GiftDisplayVO>? = null

    override fun inflateBinding(inflater: LayoutInflater): FragmentVoiceRoomGiftBinding {
        return FragmentVoiceRoomGiftBinding.inflate(inflater)
    }

    override fun initViews() {
        val arguments = getArguments()

        if (arguments != null) {
            // A missing key reads as false, so the default item styling is kept.
            var isTreasureGift = arguments.getBoolean(ARG_IS_TREASURE_GIFT)
            if (isTreasureGift) {
                adapter.backgroundRes =
                    R.drawable.lantaren_bg_selector_item_lucky_max_gift
                adapter.textColorRes =
                    R.color.lantaren_gift_coin_lucky_max_selector
            }
        }

        binding.giftList.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@LantaRenGiftFragment.adapter
        }

        // 设置点击监听
        adapter.listener = object : OnGiftClickListener {
            override fun onGiftClick(giftDisplay: GiftDisplayVO?) {
                // Gifts with viewType 1 open the lucky-bag flow. A null gift or any other type
                // falls through to normal selection.
                if (giftDisplay?.viewType == 1) {
                    // 点击的是福袋礼物，显示发福袋弹窗
                    if (RestrictedContentVisibility.currentValue != true) {
                        return
                    }
                    // A missing room or micMode becomes "" before the seat-type check.
                    val type = viewModel.binder?.roomInfo?.micMode.orEmpty()
                    if (SeatsType.isOneTextChatType(type)) {
                        AppHelpers.showToast(getStringRes(R.string.lantaren_text_can_not_send_luck_bag))
                        return
                    }
                    val sendLuckyBagDialog = AppRouter.navigateAs(
                        "/module_lantaren/dialog/send_lucky_bag",
                        "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                    ) as DialogFragment
                    sendLuckyBagDialog.show(
                        requireActivity().supportFragmentManager,
                        "SendLuckyBagDialog"
                    )
                    // The lucky-bag path never touches currentType or the selected gift, so the
                    // highlight stays where it was.
                    viewModel.bannerVisible.setValue(true)
                    return
                }

                // 设置当前选中的Fragment标识
                viewModel.currentType = "$GIFT_PAGE_PREFIX${getArguments()?.getInt(ARG_POSITION) ?: -1}"

                // 更新选中状态
                // 获取要选中项的位置索引
                val newSelectedIndex = adapter.gifts?.indexOf(giftDisplay) ?: -1
                adapter.updateSelection(newSelectedIndex)

                // 更新ViewModel中的选中礼物
                viewModel.giftDisplay.setValue(giftDisplay)
            }
        }

        adapter.gifts = giftList
        adapter.notifyDataSetChanged()
        updateEmptyView(giftList)
    }

    override fun initListeners() {
        // 观察选中状态变化
        viewModel.giftDisplay.observe(viewLifecycleOwner) { giftDisplay ->
            val index = if (viewModel.currentType != "$GIFT_PAGE_PREFIX${getArguments()?.getInt(ARG_POSITION) ?: -1}") {
                -1
            } else {
                // Another page's tag forces -1 here, so only one page keeps a visible selection.
                adapter.gifts?.indexOf(giftDisplay) ?: -1
            }
            adapter.updateSelection(index)
        }
    }

    override fun loadData() {
        // 加载对应位置的礼物数据
        getArguments()?.getInt(ARG_POSITION)?.let { position ->
            viewModel.giftPageItems.observe(viewLifecycleOwner) { giftLists ->
                giftLists[position]?.let { gifts ->
                    // 保存礼物列表
                    giftList = gifts
                    adapter.gifts = gifts
                    adapter.notifyDataSetChanged()

                    // 恢复之前选中的item
                    val newSelectedIndex = if(viewModel.currentType == "$GIFT_PAGE_PREFIX${getArguments()?.getInt(ARG_POSITION) ?: -1}") {
                        // After the list is reloaded, the shared selection is looked up again,
                        // since its index may have moved.
                        gifts.indexOf(viewModel.giftDisplay.value)
                    }else{
                        -1
                    }
                    adapter.updateSelection(newSelectedIndex)

                    updateEmptyView(gifts)
                }
            }
        }
    }


    private fun updateEmptyView(gifts: ArrayList<GiftDisplayVO>?) {
        // A null list and an empty list both show the empty view.
        if (gifts.isNullOrEmpty()){
            binding.emptyView.root.visibility = View.VISIBLE
        }else{
            binding.emptyView.root.visibility = View.GONE
        }
    }
    
    override fun getGiftDisplayVO(): GiftDisplayVO? {
        val position = adapter.selectedPosition
        // selectedPosition -1 means no row is selected, so the result is null.
        return if (position != -1) adapter.gifts?.get(position) else null
    }
}
