/*
 * Shows the user's avatar frames from the activity-scoped UserBackpackViewModel in a three-column
 * grid, with a blurred bottom bar holding renew and use buttons for the selected frame. Data
 * arrives through the avatarFrameList and selectedBadge observers and through BuyBaseResponse
 * events, and taps arrive through the adapter callback and the two buttons. selectedBean and
 * adapter.mallList are shared state: the callback, observers, event handler and this package's
 * helper classes all change them, then call setBtnState and notify the adapter.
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

class UserBackpackAvatarFrameFragment : BaseBackFragment<UserBackpackBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): UserBackpackBinding {
        return UserBackpackBinding.inflate(inflater)
    }

    /**
     * Selection shown in the bottom bar; null hides the bar. It is cleared by refresh, reset and
     * item removal.
     */
    var selectedBean: MallBean? = null


    /**
     * Scoped to the host activity, so other fragments of that activity that ask for
     * UserBackpackViewModel get this same instance.
     */
    val viewModel by activityViewModels<UserBackpackViewModel>()
    /**
     * Built on first access through the adapter getter, which the helper classes in this package
     * also use.
     */
    private val adapterLazy by lazy {
        UserBackpackAdapter()
    }

    override fun initViews() {
        // The blur samples the activity's content view; with no attached activity, no blur is set
        // up.
        activity?.window?.decorView?.let { decorView ->
            val container = decorView.findViewById<View>(android.R.id.content) as ViewGroup
            binding.blurBottom.run {
                setOverlayColor(Color.parseColor("#99141414"))
                BlurHelper.setupBlur(this, container, 20F)
            }
        }

        // Needed before receiverEvent can receive events; onDestroy unregisters.
        EventBus.getDefault().register(this)
        binding.run {
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            recyclerView.addItemDecoration(BackpackGoodsItemDecoration())
            recyclerView.adapter = adapter
        }
    }

    override fun initListeners() {
        adapter.listener = object : BackpackMallCallback {
            // setMall works as the item click handler. getMall always returns null, so nothing is
            // stored.
            override fun getMall(): MallBean? = null

            // touchBadge runs before the already-selected check, so a red-dot tap is reported even
            // when the selection stays the same. A null value clears every selection and hides the
            // bar.
            override fun setMall(value: MallBean?) {
                if (value?.isRed == true) {
                    viewModel.touchBadge(
                        value,
                        "AVATAR_FRAME"
                    )
                }

                if (value?.isSelected == true) return

                // Clearing every flag first leaves only the tapped item selected.
                adapter.mallList.forEach {
                    it?.isSelected = false
                }
                value?.isSelected = true
                selectedBean = value
                setBtnState()
                adapter.notifyDataSetChanged()
            }

            // If some item is worn, calls useItem on it with loading on, and its second callback
            // sets every item to "NO". The local selectedBean shadows the field, and the last worn
            // item in list order wins.
            override fun reset() {
                var selectedBean: MallBean? = null
                adapter.mallList.forEach {
                    it?.isSelected = false
                    if (it?.inUse == "YES") {
                        selectedBean = it
                    }
                }
                if (selectedBean != null) {
                    onEnabledChanged(true)
                    viewModel.useItem(
                        selectedBean!!,
                        "AVATAR_FRAME",
                        {
                            onEnabledChanged(false)
                        },
                        {
                            adapter.mallList.forEach {
                                it?.inUse = "NO"
                            }
                        }
                    )
                }
                // Runs without waiting for useItem's callbacks, so the bar hides and the grid
                // rebinds right away.
                this@UserBackpackAvatarFrameFragment.selectedBean = null
                setBtnState()
                adapter.notifyDataSetChanged()
            }

            // Only a tap on the already selected item opens the preview route, with the item
            // passed as the "mallBean" extra.
            override fun useMall(value: MallBean?) {
                if (value?.isSelected == true)
                    ARouter.getInstance()
                        .build("/module_mine/activity/resourcePreview")
                        .withSerializable("mallBean", value)
                        .navigation()
            }
        }
        // These listeners last only until setBtnState first runs with a selection, because it
        // replaces the click listeners on both buttons.
        binding.run {
            renewText.setOnClickListener {
                selectedBean?.let { bean ->
                    UserBackpackClickListener(this@UserBackpackAvatarFrameFragment, 4).onClick(renewText)
                }
            }
            useText.setOnClickListener {
                selectedBean?.let { bean ->
                    onEnabledChanged(true)
                    // The true passed just before is matched by the false that
                    // InitListenerHideLoading passes; InitListenerMarkWorn then marks the worn
                    // item.
                    viewModel.useItem(
                        bean,
                        "AVATAR_FRAME",
                        InitListenerHideLoading(this@UserBackpackAvatarFrameFragment),
                        InitListenerMarkWorn(this@UserBackpackAvatarFrameFragment)
                    )
                }
            }
        }
    }

    override fun loadData() {
        // Clears the red dot on items whose id matches an AVATAR_FRAME badge and rebinds only if
        // one matched. Null values and other badge types are ignored.
        viewModel.selectedBadge.observe(this) {
            if (it == null) return@observe
            when (it.effectStoreType) {
                "AVATAR_FRAME" -> {
                    var position = -1
                    adapter.mallList.forEachIndexed { index, mallBean ->
                        if (mallBean?.id == it.id) {
                            mallBean?.clearRed()
                            position = index
                        }
                    }
                    if (position != -1) {
                        adapter.notifyDataSetChanged()
                    }
                }

                else -> return@observe
            }
        }
        // A null or empty list hides the grid and shows the empty layout; null arrives when
        // SetBtnStateRemoveWorn removes the last item.
        viewModel.avatarFrameList.observe(this) {
            if (it.isNullOrEmpty()) binding.recyclerView.visibility = View.GONE
            else {
                binding.recyclerView.visibility = View.VISIBLE
                val firstItem = it.first()
                // The placeholder goes into the emitted list itself: [A unopened, B] becomes
                // [null, A, B]. A second pass over that list won't insert again because its first
                // item is then null.
                if (firstItem?.isPackageUnopened == true) {
                    it.add(0, null)//适配未开包裹
                }
                adapter.updateList(it)
                // The last item that is worn or selected becomes the selection. If none match,
                // selectedBean keeps its value.
                it.forEach { item ->
                    if ("YES" == item?.inUse || item?.isSelected == true) {
                        selectedBean = item
                        setBtnState()
                    }
                }
            }
            binding.run {
                recyclerView.setItemViewCacheSize(adapter.mallList.size)
                (it == null || it.isEmpty()).let { empty ->
                    if (empty || it == null) {
                        emptyLayout.visibility = View.VISIBLE
                    } else {
                        emptyLayout.visibility = View.GONE
                    }
                }
            }
        }
    }

    val adapter: UserBackpackAdapter get() = adapterLazy
    /**
     * Clearing the selection first hides the bar until the observer picks a selection from the
     * reloaded list.
     */
    override fun refresh() {
        selectedBean = null
        setBtnState()
        viewModel.getAvatarFrameList()
    }

    fun setBtnState() {
        if (selectedBean == null) {
            binding.buyLayout.visibility = View.GONE
            return
        }
        binding.run {
            buyLayout.visibility = View.VISIBLE
            useText.isEnabled = selectedBean?.inUse != "YES"
            setExpiryInfo(
                expirationTip,
                expirationTime,
                selectedBean
            )
            // An "UNOPENED" status switches the buttons to UserBackpackClickListener with 3 and 0
            // and skips the renew logic below.
            if ("UNOPENED" == viewModel.status.value) {//未开包裹
                renewText.isEnabled = true
                renewText.text = getString(R.string.chat_send_text_button)
                renewText.setOnClickListener {
                    selectedBean?.let { bean ->
                        UserBackpackClickListener(this@UserBackpackAvatarFrameFragment, 3).onClick(renewText)
                    }
                }
                useText.text = getString(R.string.text_use)
                useText.setOnClickListener {
                    selectedBean?.let { bean ->
                        UserBackpackClickListener(
                            this@UserBackpackAvatarFrameFragment,
                            0
                        ).onClick(useText)
                    }
                }
                return
            }
            // Renewing needs enableBuy "YES", status "UP" and expireType exactly "EXPIRE"; a null
            // expireType compares false and gives text_no_renew.
            renewText.isEnabled =
                selectedBean?.enableBuy == "YES" && selectedBean?.status == "UP" && selectedBean?.expireType.equals(
                    "EXPIRE",
                    false
                )
            renewText.text =
                if (selectedBean?.enableBuy == "YES" && selectedBean?.status == "UP") {
                    if (selectedBean?.expireType.equals("EXPIRE", false)) {
                        getString(R.string.text_renew)
                    } else {
                        getString(R.string.text_no_renew)
                    }
                } else {
                    getString(R.string.text_no_renew)
                }
            renewText.setOnClickListener {
                selectedBean?.let { bean ->
                    UserBackpackClickListener(this@UserBackpackAvatarFrameFragment, 4).onClick(renewText)
                }
            }
            useText.text = getString(R.string.text_wear)
            // Same flow as the first use button, except that SetBtnStateHideLoading ends the
            // loading.
            useText.setOnClickListener {
                selectedBean?.let { bean ->
                    onEnabledChanged(true)
                    viewModel.useItem(
                        bean,
                        "AVATAR_FRAME",
                        SetBtnStateHideLoading(this@UserBackpackAvatarFrameFragment),
                        InitListenerMarkWorn(this@UserBackpackAvatarFrameFragment)
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. For AVATAR_FRAME purchases, copies leaveDay and expireTime into
     * items whose id is knapsackId and rebinds once if any matched; other buyType values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: BuyBaseResponse) {
        when (event.buyType) {
            "AVATAR_FRAME" -> {
                var firstIndex: Int = -1
                adapter.mallList.forEach { knapsackItem ->
                    if (event.knapsackId == knapsackItem?.id) {
                        knapsackItem?.leaveDay = event.leaveDay
                        knapsackItem?.expireTime = event.expireTime
                        firstIndex = adapter.mallList.indexOf(knapsackItem)
                        if (knapsackItem?.id == selectedBean?.id) {
                            // Pointing selectedBean at the list's instance makes setBtnState read
                            // the updated expiry fields.
                            selectedBean = knapsackItem
                            setBtnState()
                        }
                    }
                }
                if (firstIndex != -1) {
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /** Hands each btnState value to function. */
    internal class ObserverWrapper(private val function: (Boolean) -> Unit) : androidx.lifecycle.Observer<Boolean> {
        /**
         * Lets a Kotlin lambda stand in wherever an androidx Observer<Boolean> is required.
         */
        override fun onChanged(value: Boolean) = function(value)
    }
}
