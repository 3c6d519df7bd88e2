/*
 * Shows a pull-to-refresh list of recommended rooms, fed by a view model shared with the host
 * activity. initViews attaches the adapter and shows a skeleton layout as its empty view until the
 * first result arrives. It then observes recommendListData; each emission ends any running refresh
 * or load-more, swaps in the real empty view, and replaces or appends rows before resetting the
 * LiveData to null. Room taps pass a 500 ms debounce and a same-room check before entry is
 * attempted, and onDestroyView detaches observers and empties the adapter.
 */
package com.lantaren.ui.fragment

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.LinearLayoutHolder
import app.lantaren.binding.RefreshListBinding3
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.ListSpacingItemDecoration
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.EnterLantaRenUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.LantaRenHotMendListAdapter
import com.lantaren.ui.viewmodel.LantaRenViewModel
import androidx.viewbinding.ViewBinding as ViewBindingContract
import app.binding.EmptyStateBinding
import kotlin.reflect.AppHelpers
import app.model.MainLantaRenRecommendListBeanV2 as MainLantaRenRecommendList

/**
 * 热门房间 Fragment
 *
 * 显示热门房间列表，支持下拉刷新和上拉加载更多。
 */
class LantaRenHotRoomsFragment : BaseFragment<ViewBinding>(), LantaRenHotMendListAdapter.OnRoomClickListener {

    /**
     * Builds the binding by hand, checking required children in order and moving missingId ahead
     * before each lookup so the exception names the first one absent; for example, if hot_list
     * exists but recycler does not, the message names recycler.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBindingContract {
        val view = inflater.inflate(R.layout.lantaren_fragment_hot_rooms, null, false)
        // 记录当前查找的控件 ID，缺失时用于报错
        var missingId = R.id.hot_list
        val list = ViewBindings.findChildViewById(view, R.id.hot_list) as RecyclerView?
        if (list != null) {
            missingId = R.id.recycler
            val refreshLayout = ViewBindings.findChildViewById(view, R.id.recycler) as SmartRefreshLayout?
            if (refreshLayout != null) {
                missingId = R.id.tv_hot_rooms
                if (ViewBindings.findChildViewById(view, R.id.tv_hot_rooms) as TextView? != null) {
                    // The root is cast to LinearLayout, so the layout's root must be one;
                    // tv_hot_rooms is only checked for presence and is not kept in the binding.
                    return RefreshListBinding3(view as LinearLayout, list, refreshLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    val viewModel: LantaRenViewModel by activityViewModels()
    private lateinit var mRoomsSkeletonBinding: LinearLayoutHolder
    private lateinit var mViewEmptyBinding: EmptyStateBinding
    /**
     * Created once per fragment instance, so it outlives each view and is emptied in
     * onDestroyView.
     */
    private val adapter = LantaRenHotMendListAdapter(this)
    /**
     * Starts at 0 so the first tap always passes the debounce.
     */
    private var lastClickTime = 0L


    /**
     * Asks the shared view model for the list with argument 0; the result arrives through
     * recommendListData.
     */
    override fun loadData() {
        viewModel.getLantaRenRecommendList(0)
    }


    override fun initViews() {
        // 初始化骨架屏和空状态视图
        val skeletonView = layoutInflater.inflate(R.layout.lantaren_fragment_hot_rooms_skeleton, null, false)
            ?: throw NullPointerException("rootView")
        mRoomsSkeletonBinding = LinearLayoutHolder(skeletonView as LinearLayout, 0)
        mViewEmptyBinding = EmptyStateBinding.bind(layoutInflater.inflate(R.layout.view_empty, null, false))

        // Paging is driven by the refresh layout, whose load-more flag follows data.hasNext.
        adapter.setEnableLoadMore(false)

        // 设置当前所在房间的 ID
        adapter.selectedRoomId = viewModel.roomInfo.value?.roomId

        val list = (binding as RefreshListBinding3).list
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        // The skeleton stays visible only until the first emission, which replaces it with
        // view_empty.
        adapter.setEmptyView(mRoomsSkeletonBinding.layout)

        // Converts 12 dp to pixels with rounding, e.g. density 3.0 gives 36.5, truncated to 36.
        val spacing = (12f * BaseApplication.mContext.resources.displayMetrics.density + 0.5f).toInt()
        list.addItemDecoration(ListSpacingItemDecoration(spacing, false))

        // 数据变化观察 - 处理刷新逻辑
        // 先移除所有旧的观察者
        viewModel.recommendListData.removeObservers(this)
        // Clearing both owners first keeps a recreated view from stacking a second observer on the
        // shared LiveData.
        viewModel.recommendListData.removeObservers(viewLifecycleOwner)

        // A null emission, including the one caused by the reset below, still finishes refresh
        // states and sets the empty view.
        viewModel.recommendListData.observe(viewLifecycleOwner) { recommendData ->
            // 处理刷新状态
            if ((binding as RefreshListBinding3).refreshLayout.state == RefreshState.Refreshing) {
                (binding as RefreshListBinding3).refreshLayout.finishRefresh(true)
            }
            // 处理加载更多状态
            if ((binding as RefreshListBinding3).refreshLayout.state == RefreshState.Loading) {
                (binding as RefreshListBinding3).refreshLayout.finishLoadMore(true)
            }

            // 设置空状态视图
            adapter.setEmptyView(mViewEmptyBinding.rootView)

            // After handling, the value is set back to null so a later observer does not replay
            // the same page.
            recommendData?.let { data ->
                // 设置是否可以加载更多
                (binding as RefreshListBinding3).refreshLayout.setEnableLoadMore(data.hasNext)
                
                val isRefresh = data.isRefresh
                val list = data.list
                
                // 更新适配器数据
                if (isRefresh) {
                    // 刷新数据：完全替换适配器数据
                    adapter.setNewData(list)
                } else {
                    // 加载更多：追加数据到适配器
                    if (list != null) {
                        // On load-more a null list is ignored, leaving existing rows untouched.
                        adapter.addData(list)
                    }
                }
                
                // 清理已处理的数据
                viewModel.recommendListData.value = null
            }
        }
    }

    override fun onRoomClick(bean: MainLantaRenRecommendList.RecommendRoomVO) {
        // Taps closer than 500 ms apart are dropped, e.g. one at 1000 after one at 700 gives 300
        // and returns.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return
        }
        // Only taps that pass the check move the timestamp forward.
        lastClickTime = System.currentTimeMillis()
        bean.id?.let { roomId ->
            val roomInfo = viewModel.roomInfo.value
            val currentRoomId = roomInfo?.roomId
            // Tapping the room already entered shows a toast instead of re-entering.
            if (roomId == currentRoomId) {
                AppHelpers.showToast(R.string.lantaren_text_you_in_room)
                return
            }
            EnterLantaRenUtils.checkLantaRenState(
                fragmentManager = parentFragmentManager,
                roomId = roomId,
                password = ""
            )
        }
    }


    /**
     * Separate listener instances handle pull-down and pull-up.
     */
    override fun initListeners() {
        // 下拉刷新
        (binding as RefreshListBinding3).refreshLayout.setOnRefreshListener(HotRoomsRefreshListener(this))
        
        // 上拉加载更多
        (binding as RefreshListBinding3).refreshLayout.setOnLoadMoreListener(HotRoomsRefreshListener(this))
    }

    /**
     * Observers are removed before the value is nulled so no callback runs, and the adapter is
     * cleared while the binding is still reachable, before super.onDestroyView.
     */
    override fun onDestroyView() {
        // 移除所有观察者
        viewModel.recommendListData.removeObservers(this)
        viewModel.recommendListData.removeObservers(viewLifecycleOwner)
        // 清理 LiveData 数据
        viewModel.recommendListData.value = null
        // 清空 RecyclerView 的 adapter 和适配器数据
        (binding as RefreshListBinding3).list.adapter = null
        adapter.setNewData(null)
        super.onDestroyView()
    }
}
