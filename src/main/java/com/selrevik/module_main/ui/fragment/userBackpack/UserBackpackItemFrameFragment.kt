/*
 * Shows one category of the user's backpack as a three-column grid. The category comes from the
 * "backpack_type" argument and is mapped to a resource type code. loadData observes that
 * category's list in the activity-scoped view model, plus badge-clear signals, and then requests
 * the list. Taps reach the adapter's BackpackMallCallback: setMall marks the selection and opens
 * the operation dialog, and a fragment result keyed by the category name then drives useItem.
 * EventBus purchase events update the remaining days of a matching item in place.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.AppUtils.showDialogSafely as showDialog
import com.net.retrofit.bean.BuyBaseResponse
import com.net.retrofit.bean.MallBean
import com.lantaren.utils.CallbackAdapter
import com.selrevik.module_main.contract.ResourceGoodsType
import com.selrevik.module_main.ui.adapter.BackpackGoodsItemDecoration
import com.selrevik.module_main.ui.adapter.userBackpack.BackpackMallCallback
import com.selrevik.module_main.ui.adapter.userBackpack.UserBackpackAdapter
import com.selrevik.module_main.ui.dialog.userBackpack.UserBackpackOperationDialog
import com.selrevik.module_main.ui.viewmodel.UseIdCardViewModel
import com.selrevik.module_main.ui.viewmodel.userBackpack.UserBackpackViewModel
import app.binding2.DoubleContainerBinding
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicReference

/**
 * description: 背包内容框架
 *
 */
class UserBackpackItemFrameFragment : BaseBackFragment<ViewBinding>() {

    /**
     * Both view models are scoped to the host activity, so every backpack tab hosted by the same
     * activity reads and writes the same instances.
     */
    private val backpackViewModel: UserBackpackViewModel by activityViewModels()
    private val idCardViewModel: UseIdCardViewModel by activityViewModels()

    /**
     * Created once per fragment; the callbacks below change adapter.mallList entries directly and
     * then call notifyDataSetChanged to redraw the whole grid.
     */
    val adapter: UserBackpackAdapter by lazy { UserBackpackAdapter() }
    /**
     * If the arguments or the key are missing, this falls back to AVATAR_FRAME's name; newInstance
     * writes this key.
     */
    private val typeName: String by lazy { arguments?.getString("backpack_type") ?: UserBackpackViewModel.UserBackpackType.AVATAR_FRAME.name }
    private val backpackType: UserBackpackViewModel.UserBackpackType by lazy {
        // valueOf throws IllegalArgumentException unless the string is exactly the name of a
        // constant.
        UserBackpackViewModel.UserBackpackType.valueOf(typeName)
    }

    // 根据 typeName 对应到 ResourceGoodsType
    private val resourceType: ResourceGoodsType by lazy {
        // This when is exhaustive, so a new enum constant will not compile until it is mapped
        // here, in loadData and in refresh.
        when (backpackType) {
            // Badge signals and purchase events are matched against the typeCode of this result;
            // for example, a BUBBLE tab reacts only to codes equal to
            // ResourceGoodsType.Bubble.typeCode.
            UserBackpackViewModel.UserBackpackType.AVATAR_FRAME -> ResourceGoodsType.Avatar
            UserBackpackViewModel.UserBackpackType.SLOT_EFFECT -> ResourceGoodsType.EntryBanner
            UserBackpackViewModel.UserBackpackType.MIC_WAVE -> ResourceGoodsType.MicWave
            UserBackpackViewModel.UserBackpackType.BUBBLE -> ResourceGoodsType.Bubble
            UserBackpackViewModel.UserBackpackType.ROOM_CARD -> ResourceGoodsType.ProfileCard
            UserBackpackViewModel.UserBackpackType.RIDE -> ResourceGoodsType.Rides
            UserBackpackViewModel.UserBackpackType.CUTE_ID_CARD -> ResourceGoodsType.IDCard
            UserBackpackViewModel.UserBackpackType.HOME_DECORATION -> ResourceGoodsType.HomepageDecoration
            UserBackpackViewModel.UserBackpackType.VIP -> ResourceGoodsType.VIP
        }
    }

    /**
     * Inflating with a null parent means the root's XML layout params are not applied; a root that
     * is not a ConstraintLayout fails the cast below with ClassCastException.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // The three views are checked in order, and id always holds the one being checked, so the
        // error names the first missing view. For example, if the empty layout is found but the
        // image is not, the message names iv_user_backpack_fragment_empty.
        val view = inflater.inflate(R.layout.module_mine_item_fragment_user_backpack, null, false)
        // 依次查找必需的控件，缺失时抛出对应的资源名
        var id = R.id.cl_user_backpack_fragment_empty
        val emptyLayout = ViewBindings.findChildViewById(view, R.id.cl_user_backpack_fragment_empty) as ConstraintLayout?
        if (emptyLayout != null) {
            id = R.id.iv_user_backpack_fragment_empty
            // The image view is only checked for presence; it is not passed into the binding.
            if (ViewBindings.findChildViewById(view, R.id.iv_user_backpack_fragment_empty) as ImageView? != null) {
                id = R.id.rv_user_backpack_fragment_list
                val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_user_backpack_fragment_list) as RecyclerView?
                if (recyclerView != null) {
                    return DoubleContainerBinding(view as ConstraintLayout, emptyLayout, recyclerView)
                }
            }
        }
        // This is reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun loadData() {
        // 监听点击item后的徽章信号
        backpackViewModel.selectedBadge.observe(this) {
            // 清除指定item的徽章
            if (it != null && it.effectStoreType == resourceType.typeCode) {
                // position serves only as a found flag and ends at the last matching index; the
                // placeholder null entry is skipped by the safe calls.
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
        }
        // 监听当前类型的对应的列表数据
        when (backpackType) {
            // The when expression picks which LiveData to observe, so each tab observes only its
            // own category's list.
            UserBackpackViewModel.UserBackpackType.AVATAR_FRAME -> backpackViewModel.avatarFrameList

            UserBackpackViewModel.UserBackpackType.SLOT_EFFECT -> backpackViewModel.entryBannerList

            UserBackpackViewModel.UserBackpackType.MIC_WAVE -> backpackViewModel.micWaveList

            UserBackpackViewModel.UserBackpackType.BUBBLE -> backpackViewModel.bubbleList

            UserBackpackViewModel.UserBackpackType.ROOM_CARD -> backpackViewModel.profileCardList

            UserBackpackViewModel.UserBackpackType.RIDE -> backpackViewModel.rideList

            UserBackpackViewModel.UserBackpackType.CUTE_ID_CARD -> backpackViewModel.idCardList

            UserBackpackViewModel.UserBackpackType.HOME_DECORATION -> backpackViewModel.homePageDecorationList

            UserBackpackViewModel.UserBackpackType.VIP -> backpackViewModel.vipList
        }.observe(this) {
            // On null or empty data, updateList is not called, so adapter.mallList keeps its
            // previous contents. The cache size below then uses that older size, and the empty
            // placeholder is shown.
            if (it != null && it.isNotEmpty()) {
                (binding as DoubleContainerBinding).recyclerView.visibility = View.VISIBLE
                // Because the placeholder is inserted into the delivered list itself, a second
                // delivery of that same list starts with null. firstOrNull()?.let then skips, so
                // no second placeholder is added.
                it.firstOrNull()?.let { mallBean ->
                    if (mallBean.isPackageUnopened) {
                        // When the first item is an unopened package, a null placeholder is
                        // inserted at index 0 of the observed list itself. This shifts every later
                        // position by one, so all loops over adapter.mallList must tolerate null
                        // entries.
                        it.add(0, null)
                    }
                }
                adapter.updateList(it)
            } else {
                (binding as DoubleContainerBinding).recyclerView.visibility = View.GONE
            }

            (binding as DoubleContainerBinding).recyclerView.setItemViewCacheSize(adapter.mallList.size)

            // 根据数据长度决定是否显示空占位
            if ((it != null && it.isEmpty()) || it == null) {
                (binding as DoubleContainerBinding).contentContainer.visibility = View.VISIBLE
            } else {
                (binding as DoubleContainerBinding).contentContainer.visibility = View.GONE
            }
        }
        // This tab's list is asked for once it observes it; the activity refreshes only the first tab.
        refresh()
    }

    /**
     * Registration here is paired with the unregister in onDestroy.
     */
    override fun initViews() {
        EventBus.getDefault().register(this)

        // Three columns per row; BackpackGoodsItemDecoration adds the spacing between cells.
        val manager = GridLayoutManager(requireContext(), 3)
        (binding as DoubleContainerBinding).recyclerView.layoutManager = manager
        // 添加item间距线
        val decoration = BackpackGoodsItemDecoration()
        (binding as DoubleContainerBinding).recyclerView.addItemDecoration(decoration)
        (binding as DoubleContainerBinding).recyclerView.adapter = adapter

        // Only the ID card tab listens; a true value refetches the ID card list and false is
        // ignored.
        if (backpackType == UserBackpackViewModel.UserBackpackType.CUTE_ID_CARD) {
            idCardViewModel.loading.observe(this) {
                // 收到信号时重新请求身份卡列表
                if (it) {
                    backpackViewModel.getIdCardList()
                }
            }
        }
    }

    /**
     * The request is bracketed by onEnabledChanged(true) here and onEnabledChanged(false) in
     * onFinally. On success, exactly the items with the chosen id become "YES": with [A YES, B NO,
     * C NO] and C used, the list becomes [A NO, B NO, C YES]. filterNotNull skips the placeholder.
     */
    private fun useItem(item: MallBean) {
        onEnabledChanged(true)
        backpackViewModel.useItem(
            bean = item,
            type = backpackType.value,
            onFinally = {
            onEnabledChanged(false)
        }, onSuccess = {
            adapter.mallList.filterNotNull().forEach {
                it.inUse = if (it.id == item.id) "YES" else "NO"
            }
            adapter.notifyDataSetChanged()
        })
    }

    override fun initListeners() {
        adapter.listener = object : BackpackMallCallback {
            // This holds the last item passed to useMall or setMall, and reset resets it
            // to null. When it is null, getMall falls back to the item marked "YES", or null if
            // there is none.
            private val selectedMall = AtomicReference<MallBean>()

            // The item is recorded even when it is null, which makes getMall fall back to the
            // in-use item. A non-null item is passed as a serializable to the preview route.
            override fun useMall(item: MallBean?) {
                selectedMall.set(item)
                item?.let {
                    ARouter.getInstance().build("/module_mine/activity/resourcePreview")
                        .withSerializable("mallBean", it)
                        .navigation()
                }
            }

            // An explicit selection wins; otherwise the first item marked "YES" is returned, and
            // null entries are skipped by the safe call.
            override fun getMall(): MallBean? {
                val mallBean = selectedMall.get()

                if (mallBean == null) {
                    val using = adapter.mallList.find { it?.inUse == "YES" }
                    return using ?: null
                } else {
                    return mallBean
                }
            }

            // The order is: record the item, touch the badge if it is red, clear every isSelected
            // flag, mark this item, then redraw. A null item therefore only clears the selection
            // and returns before any dialog is shown.
            override fun setMall(item: MallBean?) {
                selectedMall.set(item)

                if (item != null && item.isRed) {
                    backpackViewModel.touchBadge(item, backpackType.value)
                }
                adapter.mallList.forEach {
                    it?.isSelected = false
                }
                item?.isSelected = true
                adapter.notifyDataSetChanged()

                item ?: return

                val type = backpackType
                // The dialog is shown on parentFragmentManager, the same manager on which
                // onViewCreated listens for the result keyed by this type's name.
                UserBackpackOperationDialog().apply {
                    arguments = Bundle().apply {
                        putSerializable("mallBean", item)
                        putString("backpackType", type.name)
                    }
                }.showDialog(parentFragmentManager, "userBackpackOperation")
            }

            // Clears the selection and the record that getMall reads. On every tab except ID card,
            // it also sends useItem for the item currently marked "YES" and, on success, marks all
            // items "NO". The ID card tab only clears the selection.
            override fun reset() {
                selectedMall.set(null)
                adapter.mallList.forEach {
                    it?.isSelected = false
                }
                adapter.notifyDataSetChanged()

                if (backpackType != UserBackpackViewModel.UserBackpackType.CUTE_ID_CARD) {
                    // 当手动取消选中时，取消使用当前正在使用的
                    val using = adapter.mallList.find { it?.inUse == "YES" }
                    using?.let {
                        onEnabledChanged(true)
                        backpackViewModel.useItem(
                            bean = it,
                            type = backpackType.value,
                            onFinally = {
                            onEnabledChanged(false)
                        }, onSuccess = {
                            adapter.mallList.forEach {
                                it?.inUse = "NO"
                            }
                            adapter.notifyDataSetChanged()
                        })
                    }
                }

            }
        }
    }

    /**
     * Each branch only starts a fetch; its result arrives through the LiveData observed in
     * loadData. ROOM_CARD goes through a companion function that takes the view model as its
     * argument.
     */
    override fun refresh() {
        when (backpackType) {
            UserBackpackViewModel.UserBackpackType.AVATAR_FRAME -> backpackViewModel.getAvatarFrameList()

            UserBackpackViewModel.UserBackpackType.SLOT_EFFECT -> backpackViewModel.getEntryBannerList()

            UserBackpackViewModel.UserBackpackType.MIC_WAVE -> backpackViewModel.getMicWaveList()

            UserBackpackViewModel.UserBackpackType.BUBBLE -> backpackViewModel.getBubbleList()

            UserBackpackViewModel.UserBackpackType.ROOM_CARD -> UserBackpackViewModel.getProfileCardList(backpackViewModel)

            UserBackpackViewModel.UserBackpackType.RIDE -> backpackViewModel.getRideList()

            UserBackpackViewModel.UserBackpackType.CUTE_ID_CARD -> backpackViewModel.getIdCardList()

            UserBackpackViewModel.UserBackpackType.HOME_DECORATION -> backpackViewModel.getHomePageDecorationList()

            UserBackpackViewModel.UserBackpackType.VIP -> {
                backpackViewModel.getVIPList()
            }
        }
    }

    /**
     * This matches the register in initViews, so events stop reaching this fragment after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * The result key carries the type name, so each tab receives only use requests for its own
     * category. Binding to viewLifecycleOwner removes the listener when the view is destroyed. A
     * missing bundle value, or one that is not a MallBean, is ignored.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 监听使用物品
        parentFragmentManager.setFragmentResultListener(
            "userBackpack.useItem.${backpackType.name}",
            viewLifecycleOwner,
            { _, bundle -> (bundle.getSerializable(UserBackpackOperationDialog.KEY_MALL_BEAN) as? MallBean)?.let(::useItem) }
        )
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly. An event must match
     * both the category code and the item id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: BuyBaseResponse) {
        // 刷新对应物品的剩余天数和到期时间
        if (event.buyType == resourceType.typeCode) {
            var rePosition = -1
            adapter.mallList.forEach {
                if (event.knapsackId == it?.id) {
                    it?.leaveDay = event.leaveDay
                    it?.expireTime = event.expireTime
                    // indexOf returns the first equal element; the index serves only as a found
                    // flag before the full redraw.
                    rePosition = adapter.mallList.indexOf(it)
                }
            }
            if (rePosition != -1) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {

        /**
         * Stores the enum name under "backpack_type", which typeName reads back lazily.
         */
        fun newInstance(type: UserBackpackViewModel.UserBackpackType): UserBackpackItemFrameFragment {
            return UserBackpackItemFrameFragment().apply {
                arguments = Bundle().apply {
                    putString("backpack_type", type.name)
                }
            }
        }
    }
}
