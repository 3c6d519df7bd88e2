/*
 * Shows the user's backpack room cards in a three-column grid, keeps one selected card in
 * selectedBean and drives the bottom button bar from it. Cards arrive through the shared view
 * model's profileCardList and selectedBadge LiveData and through EventBus events; taps arrive
 * through the adapter's BackpackMallCallback. Every place that reassigns selectedBean then calls
 * setBtnState, which sets the bar's visibility, labels, enabled flags and click listeners. The
 * nested callback classes reach back into the fragment to flip inUse flags or drop the selected
 * card once a request reports back.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.example.common.utils.BlurHelper
import com.net.retrofit.bean.BuyBaseResponse
import com.net.retrofit.bean.MallBean
import com.selrevik.module_main.ui.adapter.BackpackGoodsItemDecoration
import com.selrevik.module_main.ui.adapter.userBackpack.BackpackMallCallback
import com.selrevik.module_main.ui.adapter.userBackpack.UserBackpackAdapter
import com.selrevik.module_main.ui.dialog.SelectGiftDialog
import com.selrevik.module_main.ui.viewmodel.userBackpack.UserBackpackViewModel
import app.binding2.UserBackpackBinding
import events.GiftSendSuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserBackpackProfileCardFragment : BaseBackFragment<UserBackpackBinding>() {

    /**
     * Scoped to the activity, so other fragments of the same activity see the same lists and
     * status.
     */
    val viewModel by activityViewModels<UserBackpackViewModel>()
    val adapter by lazy { UserBackpackAdapter() }
    /**
     * Null means nothing is selected, and setBtnState then hides buyLayout.
     */
    var selectedBean: MallBean? = null

    override fun initViews() {
        activity?.window?.decorView?.let { decorView ->
            val rootView: ViewGroup = decorView.findViewById(android.R.id.content)
            // Overlay color is applied to the blur view before BlurHelper attaches it to the
            // activity content view.
            val bottomOverlayColor = Color.parseColor("#99141414")
            mBinding.blurBottom.apply {
                setOverlayColor(bottomOverlayColor)
            }
            BlurHelper.setupBlur(mBinding.blurBottom, rootView, blurRadius = 20f)
        }
        // Paired with the unregister calls in onDestroyView and onDestroy.
        EventBus.getDefault().register(this)

        mBinding.apply {
            // Three columns, with spacing from BackpackGoodsItemDecoration.
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            recyclerView.addItemDecoration(BackpackGoodsItemDecoration())
            recyclerView.adapter = adapter
        }
    }

    override fun initListeners() {
        adapter.listener = object : BackpackMallCallback {

            // getMall always returns null; only setMall matters, and it serves as the item-tap
            // handler.
            override fun getMall(): MallBean? = null

            override fun setMall(value: MallBean?) {
                // The badge is reported even when the tap later returns early; the selectedBadge
                // observer in loadData clears the red mark on the card with the id it emits.
                if (value?.isRed == true) {
                    viewModel.touchBadge(value, "ROOM_CARD")
                }

                // Tapping the card that is already selected changes nothing and skips the redraw.
                if (value?.selected == true)
                    return

                // Clearing every flag before setting one keeps selection single; a full redraw
                // follows because two rows change.
                adapter.mallList.forEach {
                    it?.selected = false
                }
                value?.selected = true
                selectedBean = value
                setBtnState()
                adapter.notifyDataSetChanged()
            }

            override fun reset() {
                // tempBean is reassigned on each match, so if several cards say "YES" the last one
                // is sent to useItem.
                var tempBean: MallBean? = null
                adapter.mallList.forEach {
                    it?.selected = false
                    if (it?.inUse == "YES") {
                        tempBean = it
                    }
                }
                // onEnabledChanged(true) before the request and false in onFinally bracket the
                // call; on success every card's inUse becomes "NO".
                tempBean?.let { mall ->
                    onEnabledChanged(true)
                    viewModel.useItem(
                        bean = mall,
                        type = "ROOM_CARD",
                        onFinally = { onEnabledChanged(false) },
                        onSuccess = {
                            adapter.mallList.forEach { item ->
                                item?.inUse = "NO"
                            }
                            adapter.notifyDataSetChanged()
                        },
                    )
                }
                // Selection is cleared at once, without waiting for the useItem request.
                selectedBean = null
                setBtnState()
                adapter.notifyDataSetChanged()
            }

            override fun useMall(mallBean: MallBean?) {
                // Navigation happens only for a card whose selected flag is already true.
                if (mallBean?.selected == true) {
                    ARouter.getInstance().build("/module_mine/activity/resourcePreview")
                        .withSerializable("mallBean", mallBean)
                        .navigation()
                }
            }
        }

        // These listeners hold click types 5 and 2 until setBtnState replaces them for a selected
        // card.
        mBinding.renewText.setOnClickListener(UserBackpackProfileCardClickListener(this, 5))
        mBinding.useText.setOnClickListener(UserBackpackProfileCardClickListener(this, 2))
    }

    override fun loadData() {
        viewModel.selectedBadge.observe(this) { mallBean ->
            mallBean?.let {
                // Only room-card badges are handled; pos only decides whether a redraw is needed.
                if (it.effectStoreType == "ROOM_CARD") {
                    var pos = -1
                    adapter.mallList.forEachIndexed { index, bean ->
                        if (bean?.id == mallBean.id) {
                            pos = index
                            bean?.clearRed()
                        }
                    }
                    if (pos != -1) adapter.notifyDataSetChanged()
                }
            }
        }

        viewModel.profileCardList.observe(this) {
            // An empty or null list hides the grid and, below, shows emptyLayout.
            if (it.isNullOrEmpty()) {
                mBinding.recyclerView.visibility = View.GONE
            } else {
                mBinding.recyclerView.visibility = View.VISIBLE
                val lastItem = it.last()
                // The list is changed in place: [A, B, C] with C unopened becomes [null, A, B, C],
                // and the adapter gets the null slot at the top.
                if (lastItem?.isPackageUnopened == true) {
                    it.add(0, null)
                }
                adapter.updateList(it)
                // If several cards are in use or selected, the last one in list order ends up in
                // selectedBean.
                it.forEach { element ->
                    if (element?.inUse == "YES" || element?.selected == true) {
                        selectedBean = element
                        setBtnState()
                    }
                }
            }
            // Cache size matches the item count, so off-screen rows keep their views instead of
            // rebinding.
            mBinding.recyclerView.setItemViewCacheSize(adapter.mallList.size)
            if (it.isNullOrEmpty()) {
                mBinding.emptyLayout.visibility = View.VISIBLE
            } else {
                mBinding.emptyLayout.visibility = View.GONE
            }
        }
    }

    override fun refresh() {
        // Clearing first hides the button bar until the reloaded list picks a card again.
        selectedBean = null
        setBtnState()
        UserBackpackViewModel.getProfileCardList(viewModel)
    }
    private fun setBtnState() {
        if (selectedBean == null) {
            mBinding.buyLayout.visibility = View.GONE
            return
        }
        mBinding.buyLayout.visibility = View.VISIBLE
        // A card already in use cannot be used again; the button stays visible but disabled.
        mBinding.useText.isEnabled = selectedBean?.inUse != "YES"
        setExpiryInfo(mBinding.expirationTip, mBinding.expirationTime, selectedBean)

        // In the "UNOPENED" status the bar switches to click types 3 and 0 and skips the renewal
        // rules below.
        if ("UNOPENED" == viewModel.status.value) {
            mBinding.renewText.isEnabled = true
            mBinding.renewText.text = getString(com.emicaluclator.loancalculations.R.string.chat_send_text_button)
            mBinding.renewText.setOnClickListener(UserBackpackProfileCardClickListener(this, 3))
            mBinding.useText.text = getString(com.emicaluclator.loancalculations.R.string.text_use)
            mBinding.useText.setOnClickListener(UserBackpackProfileCardClickListener(this, 0))
            return
        }

        // Renewal needs all three: enableBuy "YES", status "UP" and expireType exactly "EXPIRE"
        // (case-sensitive); a null expireType gives false. For example, "YES", "DOWN" gives a
        // disabled button labelled text_no_renew.
        mBinding.renewText.isEnabled = selectedBean?.enableBuy == "YES" && selectedBean?.status == "UP" && selectedBean?.expireType.equals("EXPIRE", false)

        // The label follows the same three checks as the enabled flag, so only the all-true case
        // reads text_renew.
        mBinding.renewText.text = if (selectedBean?.enableBuy == "YES") {
            if (selectedBean?.status == "UP") {
                if (selectedBean?.expireType.equals("EXPIRE", false)) getString(
                    com.emicaluclator.loancalculations.R.string.text_renew
                ) else getString(com.emicaluclator.loancalculations.R.string.text_no_renew)
            } else getString(com.emicaluclator.loancalculations.R.string.text_no_renew)
        } else getString(com.emicaluclator.loancalculations.R.string.text_no_renew)
        mBinding.renewText.setOnClickListener(UserBackpackProfileCardClickListener(this, clickType = 4))

        mBinding.useText.text = getString(com.emicaluclator.loancalculations.R.string.text_wear)
        mBinding.useText.setOnClickListener(UserBackpackProfileCardClickListener(this,clickType = 1))
    }

    override fun inflateBinding(inflater: LayoutInflater): UserBackpackBinding = UserBackpackBinding.inflate(inflater)

    override fun onDestroyView() {
        // Stops events from reaching a fragment whose binding is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters again when the whole fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftSendSuccess(event: GiftSendSuccessEvent) {
        val dialog = SelectGiftDialog.newInstance(
            event.userId, event.userName,
            event.userAvatar, event.giftName,
            event.giftIcon, event.giftDays,
            event.giftId, event.cuteId,
            event.langName, event.resourceName
        )
        // The flag is added after newInstance; if the dialog has no arguments bundle, it is not
        // set.
        dialog.arguments?.putBoolean("isSuccessState", true)
        dialog.show(childFragmentManager, "giftSuccessDialog")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: BuyBaseResponse) {
        // Only room-card purchase results touch this grid; the matching card's leaveDay and
        // expireTime are updated in place.
        if (event.buyType == "ROOM_CARD") {
            var pos = -1
            adapter.mallList.forEach {
                if (event.knapsackId == it?.id) {
                    it?.leaveDay = event.leaveDay
                    it?.expireTime = event.expireTime
                    pos = adapter.mallList.indexOf(it)
                    // When the updated card is the selected one, selectedBean is pointed at the
                    // list instance and the bar is rebuilt to show the new expiry.
                    if (it?.id == selectedBean?.id) {
                        selectedBean = it
                        setBtnState()
                    }
                }
            }
            if (pos != -1) adapter.notifyDataSetChanged()
        }
    }

    /**
     * Calls onEnabledChanged(false) on the fragment when invoked.
     */
    internal class WearLoadingCallback(private val fragment: UserBackpackProfileCardFragment) : Function0<Unit> {
        override fun invoke() {
            fragment.onEnabledChanged(false)
        }
    }

    /**
     * Marks the card whose id matches selectedBean as in use and every other card as not in use,
     * then redraws the whole grid. setBtnState then disables useText because inUse is "YES".
     */
    internal class WearSelectionCallback(private val fragment: UserBackpackProfileCardFragment) : Function0<Unit> {
        override fun invoke() {
            fragment.adapter.mallList.forEach { bean ->
                if (bean?.id == fragment.selectedBean?.id) {
                    bean?.inUse = "YES"
                    fragment.selectedBean?.inUse = "YES"
                    fragment.setBtnState()
                } else {
                    bean?.inUse = "NO"
                }
            }
            fragment.adapter.notifyDataSetChanged()
        }
    }

    /**
     * Calls onEnabledChanged(false) on the fragment when invoked.
     */
    internal class SetBtnLoadingCallback(private val fragment: UserBackpackProfileCardFragment) : Function0<Unit> {
        override fun invoke() {
            fragment.onEnabledChanged(false)
        }
    }

    /**
     * Applies the same inUse update as WearSelectionCallback but does not notify the adapter, so
     * the grid shows the new flags only on its next rebind.
     */
    internal class WearStateUpdateCallback(private val fragment: UserBackpackProfileCardFragment) : Function0<Unit> {
        override fun invoke() {
            fragment.adapter.mallList.forEach { bean ->
                if (bean?.id == fragment.selectedBean?.id) {
                    bean?.inUse = "YES"
                    fragment.selectedBean?.inUse = "YES"
                    fragment.setBtnState()
                } else {
                    bean?.inUse = "NO"
                }
            }
        }
    }

    /** Hands each btnState value to function. */
    internal class ObserverWrapper(private val function: (Boolean) -> Unit) : androidx.lifecycle.Observer<Boolean> {
        override fun onChanged(value: Boolean) = function(value)
    }

    /**
     * When given true, removes the selected card from the adapter list and clears the selection.
     * If only null placeholders remain (or nothing), it sets profileCardList to null, and the
     * loadData observer then hides the grid and shows emptyLayout.
     */
    internal class RemoveSelectedCallback(private val fragment: UserBackpackProfileCardFragment) : (Boolean) -> Unit {

        override fun invoke(result: Boolean) {
            if (result) {
                var pos = -1
                fragment.adapter.mallList.forEach {
                    if (it?.id == fragment.selectedBean?.id) {
                        // The index comes from indexOf(selectedBean), which compares by equals
                        // rather than by the matched id.
                        pos = fragment.adapter.mallList.indexOf(fragment.selectedBean)
                    }
                }
                if (pos != -1) {
                    fragment.adapter.mallList.removeAt(pos)
                    fragment.adapter.notifyItemRemoved(pos)
                    // The range update renumbers the rows that shifted up after the removal.
                    fragment.adapter.notifyItemRangeChanged(pos, fragment.adapter.mallList.size)
                    fragment.selectedBean = null
                    fragment.setBtnState()
                    // Example: [null, A] with A removed leaves [null], which all() treats as
                    // empty.
                    if (fragment.adapter.mallList.all { it == null }) {
                        fragment.viewModel.profileCardList.value = null
                    }
                }
            }
        }
    }
}
