/*
 * Shows a vertical list of activity items fed by a HomeGMViewModel shared with the host activity.
 * The tab type from arguments picks which LiveData is observed. Each result ends both refresh
 * spinners, then replaces or appends the list depending on viewModel.activityId, and enables
 * load-more from hasNext. Only the main tab type starts a fetch in loadData.
 */
package com.selrevik.module_main.ui.fragment.homeGame

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import com.emicaluclator.loancalculations.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.adapter.MainActivitiesAdapter
import com.selrevik.module_main.ui.viewmodel.homeGame.HomeGMViewModel
import databinding.ModuleMainFragmentHomeActivityBinding
import androidx.viewbinding.ViewBindings

/**
 * 首页活动推荐
 */
class HomeActivityFragment : BaseFragment<ModuleMainFragmentHomeActivityBinding>() {
    /**
     * Activity-scoped, so fragments of the same activity that use activityViewModels share this
     * instance and its LiveData.
     */
    val viewModel: HomeGMViewModel by activityViewModels()


    val adapter: MainActivitiesAdapter by lazy {
        MainActivitiesAdapter()
    }


    /**
     * Tab 类型参数
     */
    private val tabType: Int by lazy {
        // Null arguments give TAB_TYPE_MAIN; a bundle without the key gives 0 from getInt, which
        // the when in initListeners maps to no LiveData.
        arguments?.getInt(KEY_TAB_TYPE) ?: TAB_TYPE_MAIN
    }

    companion object {
        /**
         * 传递 Tab 类型的 key
         */
        private const val KEY_TAB_TYPE = "key_type"

        /**
         * 主要 Tab 类型
         */
        private const val TAB_TYPE_MAIN = 1

        /**
         * 次要 Tab 类型
         */
        private const val TAB_TYPE_SECONDARY = 2
    }

    override fun loadData() {
        if (tabType == 1) {
            viewModel.getMainActivities()
        }
    }

    override fun initViews() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@HomeActivityFragment.adapter
        }
        binding.recyclerView.let { adapter.setEmptyView(R.layout.view_empty, it) }
    }

    override fun initListeners() {
        adapter.setOnItemClickListener(HomeActivityListener(this))

        //根据 tabType 动态绑定对应 LiveData
        val liveData = when (tabType) {
            TAB_TYPE_MAIN -> viewModel.mainActivities
            TAB_TYPE_SECONDARY -> viewModel.secondaryActivities
            else -> null
        }

        // Tied to viewLifecycleOwner, so the observer goes away with the view and is not doubled
        // when the view is recreated.
        liveData?.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh(true)
            binding.refreshLayout.finishLoadMore(true)

            if (result != null) {
                // An activityId of 0 replaces the whole list; any other value appends infoList,
                // and a null infoList then adds nothing.
                if (viewModel.activityId == 0) {
                    // 刷新
                    adapter.setList(result.infoList)
                } else {
                    // 加载更多
                    result.infoList?.let { adapter.addData(it) }
                }

                if (result.hasNext == true) {
                    binding.refreshLayout.setEnableLoadMore(true)
                } else {
                    binding.refreshLayout.setEnableLoadMore(false)
                }
            } else {
                // The spinners were already finished above; a null result only marks load-more as
                // failed on the adapter.
                adapter.loadMoreFail()
            }
        }

        // 刷新监听
        binding.refreshLayout.setOnRefreshListener(HomeActivityListener(this))
        // 加载更多监听
        binding.refreshLayout.setOnLoadMoreListener(HomeActivityListener(this))
    }

    override fun inflateBinding(inflater: LayoutInflater): ModuleMainFragmentHomeActivityBinding {
        val view = inflater.inflate(R.layout.module_main_fragment_home_activity, null, false)
        // A missing RecyclerView throws with its resource name instead of returning a partial
        // binding.
        val recyclerView = ViewBindings.findChildViewById(view, R.id.game_main_activities) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.game_main_activities)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = view as SmartRefreshLayout
        // The root SmartRefreshLayout fills both layout parameters.
        return ModuleMainFragmentHomeActivityBinding(recyclerView, layout, layout)
    }
}
