/*
 * Shows the user's rides in a three-column grid and manages one selected ride plus the bottom
 * action bar for it. Data flows from the activity-scoped view model's rideList into the adapter.
 * Taps come back through the adapter's callback and update selectedBean, after which setBtnState
 * redraws the bar. Purchase results arrive over EventBus on the main thread and patch expiry
 * fields in place. initViews registers with EventBus and onDestroy unregisters.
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

class UserBackpackRidesFragment :
    BaseBackFragment<UserBackpackBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): UserBackpackBinding {
        return UserBackpackBinding.inflate(inflater)
    }
    /**
     * Scoped to the host activity, so the same instance and its LiveData are shared with other
     * fragments of that activity.
     */
    val viewModel: UserBackpackViewModel by activityViewModels()
    val adapter by lazy { UserBackpackAdapter() }
    /**
     * The ride whose details the bottom bar shows; null hides the bar. It is set by taps, list
     * loads and purchase events, and cleared by refresh, reset and removal.
     */
    var selectedBean: MallBean? =null

    override fun loadData() {
        // Clears the red marker of the ride matching the badge and redraws the list only when one
        // matched; badges of other store types are ignored.
        viewModel.selectedBadge.observe(this){
            it?.let {
                if (it.effectStoreType == "RIDE"){
                    var index = -1
                    adapter.mallList.forEachIndexed { i, mall ->
                        if (mall?.id == it.id){
                            mall?.clearRed()
                            index = i
                        }
                    }
                    if (index != -1) {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
        viewModel.rideList.observe(this){list->
            if (!list.isNullOrEmpty()){
                binding.recyclerView.visibility = View.VISIBLE
                val last = list.last()
                last?.let {
                    // The list object held by the LiveData is changed in place, so the adapter and
                    // any later reader of rideList see the added null at index 0.
                    if (last.isPackageUnopened){
                        // a null entry is put at the front of the list
                        list.add(0,null)
                    }
                }
                adapter.updateList(list)
                // Each ride that is in use or selected becomes selectedBean in turn, so when
                // several match, the last one in the list wins.
                list.forEach {
                    if (it?.inUse == "YES" || it?.selected == true){
                        selectedBean = it
                        setBtnState()
                    }
                }
            }else{
                binding.recyclerView.visibility = View.GONE
            }
            binding.recyclerView.setItemViewCacheSize(adapter.mallList.size)
            if (!list.isNullOrEmpty()){
                binding.emptyLayout.visibility = View.GONE
            }else{
                binding.emptyLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun initViews() {
        // Needed before receiverEvent can get BuyBaseResponse posts; onDestroy undoes it.
        EventBus.getDefault().register(this)
        activity?.window?.decorView?.let { decorView ->
            val viewGroup = decorView.findViewById<View>(android.R.id.content) as ViewGroup
            binding.blurBottom.setOverlayColor(Color.parseColor("#99141414"))
            BlurHelper.setupBlur(binding.blurBottom, viewGroup, 20f)
        }
        val layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.layoutManager = layoutManager
        val mDecoration = BackpackGoodsItemDecoration()
        binding.recyclerView.addItemDecoration(mDecoration)
        binding.recyclerView.adapter = adapter

    }

    override fun initListeners() {
        adapter.listener = object : BackpackMallCallback {
            override fun useMall(bean: MallBean?) {
                bean?.let {
                    // A tap that reaches useMall opens the preview screen only when the ride is
                    // already selected, passing the whole bean as a serializable extra.
                    if (bean.selected == true) {
                        ARouter.getInstance()
                            .build("/module_mine/activity/resourcePreview")
                            .withSerializable("mallBean", bean)
                            .navigation()
                    }
                }
            }

            override fun getMall(): MallBean?  = null

            // The badge is touched before the early return, so tapping an already selected red
            // ride still clears its marker. Otherwise every item is deselected and only the tapped
            // one is marked, leaving exactly one selected entry.
            override fun setMall(mall: MallBean?) {
                mall?.let {
                    if (mall.isRed) {
                        viewModel.touchBadge(mall, "RIDE")
                    }
                }
                if (mall?.selected == true) {
                    return
                }
                adapter.mallList.forEach {
                    it?.selected = false
                }
                mall?.selected = true
                selectedBean = mall
                setBtnState()
                adapter.notifyDataSetChanged()
            }
            override fun reset() {
                // Selection is cleared and the bar hidden at once. The in-use ride, if any, is
                // sent to useItem with loading shown until onFinally, and only a successful call
                // marks every ride as not in use.
                var currentSelect : MallBean? = null
                adapter.mallList.forEach {
                    it?.selected = false
                    if (it?.inUse == "YES"){
                        currentSelect = it
                    }
                }
                currentSelect?.let {
                    onEnabledChanged(true)
                    viewModel.useItem(it,"RIDE",
                        onFinally = ListenerLoadingOff(this@UserBackpackRidesFragment),
                        onSuccess = {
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
        // These listeners hold until setBtnState replaces both with codes picked from the view
        // model's status.
        binding.renewText.setOnClickListener(UserBackpackRidesClickListener(this, 3))
        binding.useText.setOnClickListener(UserBackpackRidesClickListener(this, 0))
    }

    override fun refresh() {
        selectedBean = null
        setBtnState()
        viewModel.getRideList()
    }

    fun setBtnState(){
        if (selectedBean == null) {
            binding.buyLayout.visibility = View.GONE
        }else{
            binding.buyLayout.visibility = View.VISIBLE
            // A ride already in use cannot be used again, so the use button is disabled for it.
            binding.useText.isEnabled =  selectedBean?.inUse != "YES"
            setExpiryInfo(binding.expirationTip, binding.expirationTime, selectedBean)
            // In the UNOPENED state both buttons get different text, with code 4 for renew and 1
            // for use instead of 5 and 2.
            if ("UNOPENED" == viewModel.status.value) {
                binding.renewText.isEnabled = true
                val string = getString(R.string.chat_send_text_button)
                binding.renewText.text = string
                binding.renewText.setOnClickListener(UserBackpackRidesClickListener(this, 4))

                val string2 = getString(R.string.text_use)
                binding.useText.text = string2
                binding.useText.setOnClickListener(UserBackpackRidesClickListener(this, 1))

            } else {
                // Renewal needs all three conditions. For example, enableBuy YES, status UP and
                // expireType EXPIRE enable it, while any other expireType shows the no-renew text
                // with the button disabled.
                val mEnable = selectedBean?.enableBuy == "YES" && selectedBean?.status == "UP" && selectedBean?.expireType.equals("EXPIRE")
                binding.renewText.isEnabled = mEnable
                val string2 = if (mEnable) {getString(R.string.text_renew)} else {getString(R.string.text_no_renew)}
                binding.renewText.text = string2
                binding.renewText.setOnClickListener(UserBackpackRidesClickListener(this, 5))

                val string3 = getString(R.string.text_wear)
                binding.useText.text = string3
                binding.useText.setOnClickListener(UserBackpackRidesClickListener(this, 2))
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: BuyBaseResponse) {
        if (event.buyType == "RIDE") {
            // index serves only as a found flag; the list is redrawn once after the loop, and the
            // bar is refreshed when the updated ride is the selected one.
            var index: Int = -1
            adapter.mallList.forEach { bean ->
                if (event.knapsackId == bean?.id) {
                    bean?.leaveDay = event.leaveDay
                    bean?.expireTime = event.expireTime
                    index = adapter.mallList.indexOf(bean)
                    if (bean?.id == selectedBean?.id) {
                        selectedBean = bean
                        setBtnState()
                    }
                }
            }
            if (index != -1) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /** Hands each btnState value to function. */
    internal class LiveDataObserver(private val function: (Any?) -> Unit) : androidx.lifecycle.Observer<Boolean> {
        /**
         * Forwards each Boolean LiveData value to function as Any?, so a (Any?) -> Unit callback
         * such as SetBtnStateRemoveSelected can observe it.
         */
        override fun onChanged(value: Boolean) = function(value)
    }
}
