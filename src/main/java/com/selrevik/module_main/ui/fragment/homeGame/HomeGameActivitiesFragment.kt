/*
 * Shows a list of activities from a view model shared with the host activity, in a RecyclerView
 * with an empty view and load-more paging. inflateBinding builds the binding by hand and throws if
 * either required view is missing. loadData asks the view model for activities, and the observer
 * set in initListeners feeds each response into the adapter. The observer replaces the list for
 * the first page and appends for later ones, then ends or completes the load-more state. A new
 * ActivitiesAdapterListener for this fragment serves as both the load-more listener and the
 * item-click listener.
 */
package com.selrevik.module_main.ui.fragment.homeGame

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListContentBinding
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.adapter.MainActivitiesAdapter
import com.selrevik.module_main.ui.viewmodel.homeGame.HomeGMViewModel
import android.view.LayoutInflater

class HomeGameActivitiesFragment :
    BaseFragment<ListContentBinding>() {

    /**
     * Scoped to the activity, so activityId and mainActivities are the same instance any other
     * fragment of that activity sees.
     */
    val viewModel: HomeGMViewModel by activityViewModels()

    private val adapterLazy =
        lazy { MainActivitiesAdapter() }
    val mainActivitiesAdapter by adapterLazy

    override fun inflateBinding(inflater: LayoutInflater): ListContentBinding {
        val view = inflater.inflate(R.layout.module_main_fragment_home_game_activities, null, false)
        // id of the view reported as missing if a lookup fails
        var missingId = R.id.game_main_activities
        val recyclerView = view.findViewById<RecyclerView>(R.id.game_main_activities)
        if (recyclerView != null) {
            // missingId moves forward before each lookup, so the exception names the first view
            // not found; for example, if the list is found but tv_title is not, tv_title is
            // reported.
            missingId = R.id.tv_title
            if (view.findViewById<TextView>(R.id.tv_title) != null) {
                // tv_title is only checked for presence and is not kept in the binding.
                return ListContentBinding(view as ConstraintLayout, recyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun loadData() = viewModel.getMainActivities()

    override fun initViews() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@HomeGameActivitiesFragment.mainActivitiesAdapter
            // The empty layout is attached to this same recycler view.
            mainActivitiesAdapter.setEmptyView(R.layout.view_empty, this)
            mainActivitiesAdapter.setOnLoadMoreListener(
                ActivitiesAdapterListener(this@HomeGameActivitiesFragment),
                binding.recyclerView
            )
        }
    }

    override fun initListeners() {
        mainActivitiesAdapter.setOnItemClickListener(ActivitiesAdapterListener(this))
        viewModel.mainActivities.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                // An activityId of 0 is treated as the first page and replaces the list; any other
                // id appends, and a null infoList on a later page adds nothing.
                if (viewModel.activityId == 0) {
                    mainActivitiesAdapter.replaceData(response.infoList)
                } else {
                    response.infoList?.let {
                        mainActivitiesAdapter.addData(it)
                    }
                }
                // A null or false hasNext ends paging, so the adapter stops asking for more.
                if (response.hasNext == true) {
                    mainActivitiesAdapter.loadMoreComplete()
                } else {
                    mainActivitiesAdapter.loadMoreEnd()
                }
            } else {
                // A null response reports the load-more request as failed instead of clearing the
                // list.
                mainActivitiesAdapter.loadMoreFail()
            }
        }
    }
}
