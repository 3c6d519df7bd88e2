/*
 * Shows the user's owned chat bubbles in a three-column grid and lets them select, wear, take off,
 * renew or send one. The activity-scoped view model supplies bubbleList and selectedBadge, and
 * loadData observes both to fill the adapter and to pick selectedBean from the item in use or
 * marked selected. Adapter callbacks change the items' isSelected and inUse flags, then call
 * setBtnState so the bottom bar matches selectedBean. Between registration in initViews and
 * unregistration in onDestroy, EventBus delivers BuyBaseResponse events that update expiry data in
 * place.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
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
import androidx.viewbinding.ViewBinding as BindingContracts

class UserBackpackBubbleFragment : BaseBackFragment<UserBackpackBinding>() {
    /**
     * Scoped to the host activity, so its LiveData and state outlive this fragment's view.
     */
    val viewModel: UserBackpackViewModel by activityViewModels()
    /**
     * The bean the bottom bar describes; while it is null, setBtnState hides buyLayout.
     */
    var selectedBean: MallBean? = null
    val adapter by lazy { UserBackpackAdapter() }
    override fun initViews() {
        // Blurs the activity content root behind blurBottom with radius 20, under a translucent
        // overlay color.
        activity?.window?.decorView?.let { decorView ->
            val root: ViewGroup = decorView.findViewById(android.R.id.content)
            (binding as UserBackpackBinding).blurBottom
                .also { it.setOverlayColor(Color.parseColor("#99141414")) }
                .let { BlurHelper.setupBlur(it, root, 20f) }
        }
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        (binding as UserBackpackBinding).recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        (binding as UserBackpackBinding).recyclerView.addItemDecoration(BackpackGoodsItemDecoration())
        (binding as UserBackpackBinding).recyclerView.adapter = adapter
    }

    override fun loadData() {
        // Clears the red marker on the bubble whose id matches the touched badge. chan only
        // records whether any bean matched, so the list is redrawn once and only when something
        // changed.
        viewModel.selectedBadge.observe(this) { it ->
            if (it == null || it.effectStoreType != "BUBBLE") return@observe
            var chan = -1
            adapter.mallList.forEachIndexed { index, bean ->
                if (bean?.id == it.id) {
                    bean?.clearRed()
                    chan = index
                }
            }
            if (chan!=-1)
                adapter.notifyDataSetChanged()
        }

        // A null or empty list hides the grid and shows emptyLayout.
        viewModel.bubbleList.observe(this) { bubbles ->
            if (bubbles.isNullOrEmpty()) {
                (binding as UserBackpackBinding).recyclerView.isVisible = false
            } else {
                (binding as UserBackpackBinding).recyclerView.isVisible = true
                //判断是不是礼包，是的话添加一个占位
                if (bubbles.first()?.isPackageUnopened == true) {

                    // Mutates the observed list itself: [A, B] becomes [null, A, B], so A sits at
                    // adapter position 1. This null is why every later loop over mallList uses
                    // safe calls.
                    bubbles.add(0,null )
                }

                adapter.updateList(bubbles)
                // If several beans match, the last one wins, because each match overwrites
                // selectedBean and reruns setBtnState.
                bubbles.forEach {
                    if (it?.inUse == "YES" || it?.isSelected == true) {
                        selectedBean = it
                        setBtnState()
                    }
                }
            }
            (binding as UserBackpackBinding).recyclerView.setItemViewCacheSize(adapter.mallList.size)
            if (bubbles.isNullOrEmpty() || bubbles == null) {
                (binding as UserBackpackBinding).emptyLayout.isVisible = true
            } else {
                (binding as UserBackpackBinding).emptyLayout.isVisible = false
            }

        }
    }

    override fun initListeners() {
        adapter.listener = object : BackpackMallCallback {
            // Opens the preview screen only for a bean that is already selected; any other bean
            // does nothing here.
            override fun useMall(bean: MallBean?) {
                if (bean?.isSelected == true) {
                    ARouter.getInstance().build("/module_mine/activity/resourcePreview")
                        .withSerializable("mallBean", bean)
                        .navigation()
                }
            }

            // Always returns null.
            override fun getMall(): MallBean? {
                return null
            }

            // Red beans are reported through touchBadge even when they are already selected.
            // Otherwise every bean is cleared first, so at most one bean keeps isSelected.
            override fun setMall(mall: MallBean?) {
                if (mall?.isRed == true) {
                    viewModel.touchBadge(mall, "BUBBLE")
                }
                if (mall?.isSelected == true)
                    return

                adapter.mallList.forEach {
                    it?.isSelected = false
                }

                mall?.isSelected = true
                selectedBean = mall
                setBtnState()
                adapter.notifyDataSetChanged()
            }

            // Clears every selection. If a worn bean exists, calls useItem on it with
            // onEnabledChanged(true) before the request. The first callback passes false, and the
            // second marks all beans inUse NO without redrawing. The local reset below runs at
            // once and does not wait for the request to finish.
            override fun reset() {
                // Take off the bubble that is currently worn, if any
                var beforeBean: MallBean? = null
                adapter.mallList.forEach {
                    it?.isSelected = false
                    if (it?.inUse == "YES") {
                        beforeBean = it
                    }
                }
                beforeBean?.let {
                    onEnabledChanged(true)
                    viewModel.useItem(
                        it,
                        "BUBBLE",
                        { onEnabledChanged(false) },
                        {
                            adapter.mallList.forEach {
                                it?.inUse = "NO"
                            }
                        }
                    )
                }

                selectedBean = null
                setBtnState()
                adapter.notifyDataSetChanged()
            }
        }

        (binding as UserBackpackBinding).renewText.setOnClickListener(
            UserBackpackBubbleClickListener(
                this,
                3
            )
        )
        (binding as UserBackpackBinding).useText.setOnClickListener(UserBackpackBubbleClickListener(this, 0))
    }

    /**
     * Hides the bar before reloading; the bubbleList observer re-selects from the fresh data.
     */
    override fun refresh() {
        selectedBean = null
        setBtnState()
        viewModel.getBubbleList()
    }

    /**
     * Each call replaces both click listeners, overriding codes 3 and 0 set in initListeners. When
     * status is UNOPENED, the buttons get codes 4 and 1 with send/use texts; otherwise they get
     * codes 5 and 2 with renew/wear texts.
     */
    fun setBtnState() {
        (binding as UserBackpackBinding).apply {
            if (selectedBean == null) {
                buyLayout.isVisible = false
                return
            }

            buyLayout.isVisible = true
            // Disables the use button when the selected bean is already worn.
            useText.isEnabled = !(selectedBean?.inUse == "YES")

            setExpiryInfo(expirationTip, expirationTime, selectedBean)
            if ("UNOPENED" == viewModel.status.value) {
                renewText.isEnabled = true
                renewText.text = getString(R.string.chat_send_text_button)
                renewText.setOnClickListener(
                    UserBackpackBubbleClickListener(
                        this@UserBackpackBubbleFragment,
                        4
                    )
                )
                useText.text = getString(R.string.text_use)
                useText.setOnClickListener(UserBackpackBubbleClickListener(this@UserBackpackBubbleFragment, 1))

                return
            }

            // Renew needs all three conditions: enableBuy YES, status UP, and an expireType
            // containing EXPIRE. A buyable, listed bean whose expireType lacks EXPIRE gets a
            // disabled button with the no-renew text.
            renewText.isEnabled = selectedBean?.enableBuy == "YES" && selectedBean?.status == "UP"  && (selectedBean?.expireType?.contains("EXPIRE") == true)
            renewText.text = if (selectedBean?.enableBuy == "YES" && selectedBean?.status == "UP") {
                if (selectedBean?.expireType?.contains("EXPIRE") == true)
                    getString(R.string.text_renew)
                else getString(R.string.text_no_renew)
            } else
                getString(R.string.text_no_renew)
            renewText.setOnClickListener(UserBackpackBubbleClickListener(this@UserBackpackBubbleFragment, 5))
            useText.text = getString(R.string.text_wear)
            useText.setOnClickListener(UserBackpackBubbleClickListener(this@UserBackpackBubbleFragment, 2))
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater
    ): UserBackpackBinding = UserBackpackBinding.inflate(inflater)

    /**
     * Removes this subscriber so EventBus stops holding the destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // Refreshes the remaining time of a bubble after it was bought or renewed
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: BuyBaseResponse) {
        // Matches knapsackId against item ids and copies leaveDay and expireTime into that item.
        // If it is the selected bean, the bar is refreshed so the expiry text updates.
        if (event.buyType == "BUBBLE") {
            var chan = -1
            adapter.mallList.forEach {
                if (event.knapsackId == it?.id) {
                    it?.leaveDay = event.leaveDay
                    it?.expireTime = event.expireTime
                    chan = adapter.mallList.indexOf(it)
                    if (it?.id == selectedBean?.id) {
                        selectedBean = it
                        setBtnState()
                    }
                }
            }

            // Redraws the list only when some item matched the event.
            if (chan!=-1)
                adapter.notifyDataSetChanged()
        }
    }
}
