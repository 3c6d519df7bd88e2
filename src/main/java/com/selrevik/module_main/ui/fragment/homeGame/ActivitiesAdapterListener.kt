/*
 * Routes taps on the fragment's activities list through the common route handler and turns
 * load-more requests into a fetch from the fragment's view model.
 */
package com.selrevik.module_main.ui.fragment.homeGame

import android.view.View
import app.model.BannerInfoResponse as MainActivityBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.utils.AppUtils as CommonUtils

class ActivitiesAdapterListener(
    private val fragment: HomeGameActivitiesFragment
) : BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        val model = fragment.mainActivitiesAdapter.data[position] as MainActivityBean
        CommonUtils.handleRouteAction(
            model, fragment.requireActivity(), false
        )
    }

    override fun onLoadMoreRequested() {
        // The number of items already loaded is stored as activityId before the fetch, so with 20
        // items shown the next request carries 20.
        fragment.viewModel.activityId =
            fragment.mainActivitiesAdapter.data.size
        fragment.viewModel.getMainActivities()
    }
}
