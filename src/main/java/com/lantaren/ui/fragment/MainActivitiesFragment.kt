/*
 * Shows a paged, pull-to-refresh list of activities: the view model fetches data, and one LiveData
 * observer turns each response into adapter updates. The observer replaces the list when the view
 * model's page is 0 and appends otherwise, then sets the adapter's load-more state from hasNext. A
 * null response marks load-more as failed, and whenever the adapter ends up with no items an
 * empty-state view is attached.
 */
package com.lantaren.ui.fragment

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.EmptyStateBinding
import app.model.MainActivitiesResponse
import app.lantaren.binding.RefreshListBinding
import com.emicaluclator.loancalculations.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.MainActivitiesAdapter
import com.lantaren.ui.viewmodel.MainActivitiesViewModel
import android.view.LayoutInflater

class MainActivitiesFragment :
    BaseFragment<RefreshListBinding>() {

    val viewModel: MainActivitiesViewModel by viewModels()
    val adapter by lazy { MainActivitiesAdapter() }

    override fun inflateBinding(layoutInflater: LayoutInflater): RefreshListBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_fragment_main_activities, null, false)
        // id is reassigned before each lookup so that, if one fails, the exception names the
        // resource of the first missing view.
        var id = R.id.rv_main_activities
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            id = R.id.srl_main_activities
            val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, id)
            if (refreshLayout != null) {
                return RefreshListBinding(view as ConstraintLayout, recyclerView, refreshLayout)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
        adapter.setOnLoadMoreListener(
            MainActivitiesListener(this),
            binding.recyclerView
        )
    }

    override fun loadData() {
        viewModel.getMainActivities()
    }

    override fun initListeners() {
        adapter.onItemClickListener = MainActivitiesListener(this)
        binding.refreshLayout.setOnRefreshListener(MainActivitiesListener(this))

        viewModel
            .mainActivitiesLiveData
            .observe(this) { response: MainActivitiesResponse? ->
                binding.refreshLayout.finishRefresh(true)
                // The refresh indicator is stopped on every emission, success or not; a null
                // response is treated as a failed load.
                if (response != null) {
                    // On page 0 the list is replaced; on later pages infoList is appended, and a
                    // null infoList adds nothing.
                    if (viewModel.page == 0) {
                        adapter.setNewData(response.infoList)
                    } else {
                        response.infoList?.let {
                            adapter.addData(it)
                        }
                    }

                    // hasNext is nullable: only true keeps load-more open, while false or null
                    // ends it.
                    if (response.hasNext == true) {
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd()
                    }
                } else {
                    adapter.loadMoreFail()
                }
                // Checked after every emission, so a failed first load or an empty page 0 also
                // shows the empty state.
                if (adapter.data.size == 0) {
                    val viewBinding = EmptyStateBinding.inflateNoList(layoutInflater, binding.recyclerView)
                    adapter.setEmptyView(viewBinding.rootView)
                }
            }
    }
}
