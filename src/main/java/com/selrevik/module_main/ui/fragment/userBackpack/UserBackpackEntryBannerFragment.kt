/*
 * Shows the user's backpack items of kind "SLOT_EFFECT" in a three-column grid, keeps one selected
 * item and drives the bottom button bar from it. Data comes from the activity-scoped view model:
 * loadData observes entryBannerList and selectedBadge, and the adapter callback changes the
 * selection. setBtnState rebuilds the bar from selectedBean and the view model's status, and it
 * must run again after any change to either of them. Purchase results arrive on the main thread
 * through EventBus and update expiry fields in place. The action classes in this package read and
 * change adapter, selectedBean and setBtnState directly.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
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

class UserBackpackEntryBannerFragment : BaseBackFragment<UserBackpackBinding>() {

    /**
     * Scoped to the host activity, so every fragment of that activity shares these lists, status
     * and badge state.
     */
    val viewModel: UserBackpackViewModel by activityViewModels()

    /**
     * Created on first access, whether that comes from initViews or from an action class.
     */
    val adapter by lazy { UserBackpackAdapter() }
    // 当前选中的
    var selectedBean: MallBean? = null


    override fun inflateBinding(inflater: LayoutInflater): UserBackpackBinding {
        return UserBackpackBinding.inflate(inflater)
    }

    override fun initViews() {
        // Blurs the bottom bar against the window's content view; this is skipped when the
        // fragment has no activity.
        activity?.window?.decorView?.let { decorView ->
            val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)
            val view = binding.blurBottom.apply { setOverlayColor(Color.parseColor("#99141414")) }
            BlurHelper.setupBlur(view, rootView, 20f)
        }
        // Paired with unregister in onDestroy; receiverEvent gets no events without this
        // registration.
        EventBus.getDefault().register(this)
        val spanCount = 3
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        binding.recyclerView.layoutManager = layoutManager
        val itemDecoration = BackpackGoodsItemDecoration()
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = adapter
    }

    override fun initListeners() {
        adapter.listener = object :  BackpackMallCallback{
            // Always returns null here.
            override fun getMall(): MallBean? {
                return null
            }

            override fun setMall(bean: MallBean?) {
                // Touching a red-marked item reports it; the selectedBadge observer later clears
                // the red mark on the matching entry.
                if (bean != null && bean.isRed){
                    viewModel.touchBadge(bean, "SLOT_EFFECT")
                }
                // Tapping the item that is already selected stops here, so there is no redraw.
                if (bean?.selected == true) {
                    return
                }
                // Single selection: every flag is cleared first, then only the tapped item is set.
                adapter.mallList.forEach { it?.selected = false }

                bean?.selected = true
                selectedBean = bean


                this@UserBackpackEntryBannerFragment.setBtnState()

                adapter.notifyDataSetChanged()
            }

            override fun reset() {
                // If several entries are "YES", the last one found is sent to useItem. While the
                // request runs, the loading state stays on, and the trailing lambda then sets
                // every entry to "NO".
                var item: MallBean? = null
                adapter.mallList.forEach {
                    it?.selected = false
                    if (it?.inUse == "YES") {
                        item = it
                    }
                }
                item?.apply {
                    // Busy state goes on before the request; the onFinally lambda turns it off,
                    // and the trailing lambda marks every item as not in use.
                    this@UserBackpackEntryBannerFragment.onEnabledChanged(true)
                    viewModel.useItem(this, "SLOT_EFFECT", onFinally = {
                        this@UserBackpackEntryBannerFragment.onEnabledChanged(false)
                    }){
                        adapter.mallList.forEach {
                            it?.inUse = "NO"
                        }
                    }
                }
                // These steps run at once, without waiting for the useItem request to finish.
                selectedBean = null
                this@UserBackpackEntryBannerFragment.setBtnState()
                adapter.notifyDataSetChanged()

            }

            override fun useMall(bean: MallBean?) {
                // Only a tap on the already-selected item opens the preview route, which gets the
                // item as the Serializable extra "mallBean".
                if (bean?.selected == true) {
                    bean.apply {
                        ARouter.getInstance().build("/module_mine/activity/resourcePreview")
                            .withSerializable("mallBean",this).navigation()
                    }
                }
            }
        }

        // Codes 5 and 2 are the starting listeners; setBtnState replaces them with 3 and 0, or 4
        // and 1, once an item is selected.
        binding.renewText.setOnClickListener(
            UserBackpackEntryBannerClickListener(
                this,
                5
            )
        )
        binding.useText.setOnClickListener(
            UserBackpackEntryBannerClickListener(
                this,
                2
            )
        )
    }

    override fun loadData() {
        // A match clears the red mark on the entry with the same id, and only a match triggers a
        // full redraw.
        viewModel.selectedBadge.observe(this) {
            if (it != null && it.effectStoreType == "SLOT_EFFECT") {
                var index = -1
                adapter.mallList.forEachIndexed {position, mall ->
                    if (mall?.id == it.id) {
                        mall?.clearRed()
                        index = position
                    }
                }
                if (index != -1) {
                    adapter.notifyDataSetChanged()
                }
            }
        }
        viewModel.entryBannerList.observe(this) {
            if (!it.isNullOrEmpty()) {
                binding.recyclerView.visibility = View.VISIBLE
                // Inserts a null placeholder into the observed list itself, e.g. [A(unopened), B]
                // becomes [null, A, B], so every later loop has to handle null entries.
                it.first()?.apply {
                    if (isPackageUnopened) {
                        it.add(0, null)
                    }
                }
                adapter.updateList(it)
                // Each in-use or selected entry overwrites selectedBean, so the last such entry in
                // list order ends up selected.
                it.forEach { itemMall ->
                    if (itemMall?.inUse == "YES" || itemMall?.selected == true) {
                        selectedBean = itemMall
                        setBtnState()
                    }
                }
            } else {
                binding.recyclerView.visibility = View.GONE
            }

            // Uses the adapter's current size, so a null or empty result keeps the previous list's
            // count.
            binding.recyclerView.setItemViewCacheSize(adapter.mallList.size)
            if (!it.isNullOrEmpty() && it != null) {
                binding.emptyLayout.visibility = View.GONE
            } else {
                binding.emptyLayout.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Hides the bar when nothing is selected; the "use" button is disabled when the selected item
     * is already worn.
     */
    fun setBtnState() {
        if (null == selectedBean) {
            binding.buyLayout.visibility = View.GONE
            return
        }
        binding.buyLayout.visibility = View.VISIBLE
        val isInUse = selectedBean?.inUse == "YES"
        binding.useText.isEnabled = !isInUse
        setExpiryInfo(binding.expirationTip, binding.expirationTime, selectedBean)
        // In "UNOPENED" status, renew is always enabled and both buttons get listener codes 3 and
        // 0; otherwise they get 4 and 1.
        if ("UNOPENED" == viewModel.status.value) {
            binding.renewText.isEnabled = true
            binding.renewText.text = getString(R.string.chat_send_text_button)
            binding.renewText.setOnClickListener(UserBackpackEntryBannerClickListener(this, 3))
            binding.useText.text = getString(R.string.text_use)
            binding.useText.setOnClickListener(UserBackpackEntryBannerClickListener(this, 0))
        } else {
            // Renew needs enableBuy "YES", status "UP" and expireType exactly "EXPIRE" (the match
            // is case-sensitive). For example, YES, UP and "expire" gives a disabled button with
            // the no-renew text.
            binding.renewText.isEnabled =selectedBean?.enableBuy == "YES" && selectedBean?.status == "UP" &&
                    selectedBean?.expireType.equals("EXPIRE", false)
            binding.renewText.text = if (selectedBean?.enableBuy == "YES" && selectedBean?.status == "UP") {
                if (selectedBean?.expireType.equals("EXPIRE", false)) {
                    getString(R.string.text_renew)
                } else {
                    getString(R.string.text_no_renew)
                }
            } else {
                getString(R.string.text_no_renew)
            }
            binding.renewText.setOnClickListener(UserBackpackEntryBannerClickListener(this, 4))
            binding.useText.text = getString(R.string.text_wear)
            binding.useText.setOnClickListener(UserBackpackEntryBannerClickListener(this, 1))
        }
    }



    /**
     * The selection is cleared and the bar hidden before reloading; the new list arrives through
     * the entryBannerList observer.
     */
    override fun refresh() {
        selectedBean = null
        setBtnState()
        viewModel.getEntryBannerList()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: BuyBaseResponse){
        // Items match on knapsackId against item id. A matched selected item is reassigned and its
        // bar redrawn, so the new expiry shows at once.
        if (event.buyType == "SLOT_EFFECT") {
            var index = -1
            adapter.mallList.forEach {
                if (event.knapsackId == it?.id) {
                    it?.leaveDay = event.leaveDay
                    it?.expireTime = event.expireTime
                    index = adapter.mallList.indexOf(it)
                    if (it?.id == selectedBean?.id){
                        selectedBean = it
                        setBtnState()
                    }
                }
            }
            // The adapter is notified once after the loop, and only when some item matched.
            if (index != -1) {
                adapter.notifyDataSetChanged()
            }
        }
    }
}
