/*
 * Shows the user's backpack gifts in a four-column grid and keeps its selection in step with an
 * activity-scoped LantaRenGiftViewModel that sibling gift pages share. Each time loadData's
 * backpack list emits, the fragment tags the items, toggles the empty view, refills the adapter
 * and restores the selection. A click stores the gift in giftDisplay and marks currentType as this
 * page. The giftDisplay observer then highlights the item here, or clears the selection when
 * another page owns currentType. getGiftDisplayVO reads the adapter's selected position, and
 * onDestroyView detaches and clears the adapter.
 */
package com.lantaren.ui.fragment.lantaRenGiftDialog

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import databinding.FragmentVoiceRoomGiftBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.example.common.utils.RestrictedContentVisibility
import com.net.retrofit.bean.LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.lantarenGift.OnGiftClickListener
import com.lantaren.ui.adapter.lantarenGift.LantaRenGiftAdapter
import com.lantaren.ui.dialog.giftDialog.GiftDisplayProvider
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftBackpackViewModel
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel

class LantaRenGiftBackpackFragment: BaseFragment<ViewBinding>(), GiftDisplayProvider {

    companion object{
        /**
         * Equal to RecyclerView.NO_POSITION (-1), so getGiftDisplayVO treats it as nothing
         * selected.
         */
        private const val DEFAULT_POSITION = -1
        /**
         * Written to activityViewModel.currentType to mark that the shared selection came from
         * this page.
         */
        private const val GIFT_PAGE_BACKPACK = "gift_page_backpack"
    }

    private val viewModel by viewModels<LantaRenGiftBackpackViewModel>()
    override fun loadData() {
        viewModel.loadGiftBackpack()
        viewModel.backpackList.observe(this){
            gifts = it
            gifts?.forEach { vo ->
                vo?.viewType = 2
            }
            if (gifts.isNullOrEmpty()) {
                getBinding<FragmentVoiceRoomGiftBinding>().emptyView.emptyViewLayout.visibility = View.VISIBLE
            } else {
                getBinding<FragmentVoiceRoomGiftBinding>().emptyView.emptyViewLayout.visibility = View.GONE
            }
            adapter.gifts = gifts
            adapter.notifyDataSetChanged()
            val vo = activityViewModel.giftDisplay.value
            // Restores the highlight after a reload: if currentType is this page and the shared
            // gift is at index 3, position is 3. An absent gift gives -1 from indexOf, and a null
            // list or another page owning currentType also gives -1.
            val position = if (activityViewModel.currentType == GIFT_PAGE_BACKPACK) adapter.gifts?.indexOf(vo) ?: DEFAULT_POSITION else DEFAULT_POSITION
            adapter.updateSelection(position)
        }
    }
    /**
     * 活动页数据仓库
     */
    private val activityViewModel by lazy{
        val activity= (requireActivity() as LantaRenActivity)
        // This is the activity-scoped model shared with sibling gift pages. Being lazy, it
        // registers the serviceBinder observer once, and that observer lives for this fragment's
        // lifecycle.
        ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory).get(LantaRenGiftViewModel::class.java).apply {
            // A null service unbinds the shared model, and a non-null one binds it.
            activity.viewModel.serviceBinder.observe(this@LantaRenGiftBackpackFragment, { virtualService ->
                if (virtualService == null) {
                    this.unbind()
                } else {
                    this.bind(virtualService)
                }
            })
        }
    }
    /**
     * 适配器
     */
    val adapter = LantaRenGiftAdapter()
    /**
     * 背包礼物数据
     */
    private var gifts: ArrayList<GiftDisplayVO>? = null
    override fun getGiftDisplayVO(): GiftDisplayVO? {
        val position = adapter.selectedPosition
        // This guard keeps get from being called with -1.
        if (position == RecyclerView.NO_POSITION) return null
        return adapter.gifts?.get(position)
    }
    override fun initViews() {
        getBinding<FragmentVoiceRoomGiftBinding>().giftList.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@LantaRenGiftBackpackFragment.adapter
        }
        adapter.listener = object: OnGiftClickListener{
            override fun onGiftClick(vo: GiftDisplayVO?) {
                when(vo?.viewType){
                    1 ->
                    {
                        // The lucky-bag dialog opens only when isRestricted is true; otherwise the
                        // click does nothing.
                        if(!RestrictedContentVisibility.isRestricted){
                            return
                        }
                        ARouter.getInstance()
                            .build("/module_lantaren/dialog/send_lucky_bag")
                            .navigation()
                            .let { it as DialogFragment }
                            .show(parentFragmentManager, "SendLuckyBagDialog")
                        return
                    }
                    else ->{
                        // currentType is set before giftDisplay so the initListeners observer,
                        // which the assignment triggers, sees this page as owner and keeps the
                        // highlight instead of clearing it.
                        activityViewModel.currentType = GIFT_PAGE_BACKPACK
                        adapter.updateSelection(adapter.gifts?.let { it.indexOf(vo) } ?: DEFAULT_POSITION)
                        activityViewModel.giftDisplay.value = vo
                    }
                }
            }

        }
    }

    override fun initListeners() {
        // Bound to viewLifecycleOwner so the observer stops with the view; clicks on sibling pages
        // change giftDisplay and clear this page's highlight.
        activityViewModel.giftDisplay.observe(viewLifecycleOwner) { vo ->
            val position = if (activityViewModel.currentType == GIFT_PAGE_BACKPACK)
                adapter.gifts?.let { it.indexOf(vo) } ?: DEFAULT_POSITION
            else DEFAULT_POSITION
            adapter.updateSelection(position)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding =FragmentVoiceRoomGiftBinding.inflate(inflater)

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            getBinding<FragmentVoiceRoomGiftBinding>().apply {
                //清空适配器
                giftList.adapter = null
                // Releases each holder's binding before the holder list is emptied.
                adapter.holders.map {
                    it?.clearBinding()
                }
                adapter.holders.clear()
                adapter.listener = null
                // Resetting to NO_POSITION makes getGiftDisplayVO return null until a new
                // selection is made.
                adapter.selectedPosition = RecyclerView.NO_POSITION
            }
        } catch (e: Exception) {
        }
    }
}
