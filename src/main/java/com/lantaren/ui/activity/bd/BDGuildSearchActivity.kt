/*
 * Shows a guild search screen whose layout is bound by hand into a SearchListBinding, then wires a
 * result list, a text watcher and a click dispatcher. Results from BdDataViewModel switch the
 * screen between the result list and an empty-state panel. initViews and initListeners both read
 * the binding, so they depend on inflateBinding having returned it.
 */
package com.lantaren.ui.activity.bd

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ModeTextWatcher
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.bd.GuildListAdapter
import com.lantaren.ui.viewmodel.bd.BdDataViewModel
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.binding.EmptyStateBinding
import app.lantaren.binding.SearchListBinding
import app.lantaren.click.RoomClickDispatcher
import talnebex.VoiceDialogBinding
import androidx.viewbinding.ViewBindings

@Route(path = "/module_bd/activity/bd_guild_search")
class BDGuildSearchActivity : BaseActivity<ViewBinding>() {
    /**
     * viewModels() creates the model lazily on first access and scopes it to this activity, so it
     * outlives configuration changes.
     */
    val viewModel: BdDataViewModel by viewModels()
    /**
     * Assigned only in initRecyclerView, so reading it before initViews runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchResultAdapter: GuildListAdapter

    override fun inflateBinding(inflater: LayoutInflater): LayoutBinding {
        // With a null parent, the root's own layout params from XML are not applied at inflation
        // time.
        val view = inflater.inflate(R.layout.activity_bd_guild_search, null, false)
        // Each required child is looked up in turn; the first one missing is reported by its id
        var missingId = R.id.btn_search
        // Each step sets missingId before its lookup. For example, if et_search is absent, the
        // chain stops with missingId equal to R.id.et_search.
        val btnSearch = ViewBindings.findChildViewById(view, R.id.btn_search) as TextView?
        if (btnSearch != null) {
            missingId = R.id.cl_results_section
            val resultsSection = ViewBindings.findChildViewById(view, R.id.cl_results_section) as ConstraintLayout?
            if (resultsSection != null) {
                missingId = R.id.cl_search_section
                // This view is only checked for presence and not kept, yet the layout must still
                // contain it or binding fails.
                if ((ViewBindings.findChildViewById(view, R.id.cl_search_section) as ConstraintLayout?) != null) {
                    missingId = R.id.empty_view
                    val emptyView = ViewBindings.findChildViewById(view, R.id.empty_view) as View?
                    if (emptyView != null) {
                        val emptyBinding = EmptyStateBinding.bind(emptyView)
                        missingId = R.id.et_search
                        val searchInput = ViewBindings.findChildViewById(view, R.id.et_search) as EditText?
                        if (searchInput != null) {
                            missingId = R.id.include_title_bar
                            val titleBar = ViewBindings.findChildViewById(view, R.id.include_title_bar) as View?
                            if (titleBar != null) {
                                // The include must bind successfully even though the result is not
                                // stored.
                                VoiceDialogBinding.bind(titleBar)
                                missingId = R.id.iv_room_search
                                if ((ViewBindings.findChildViewById(view, R.id.iv_room_search) as ImageView?) != null) {
                                    // A root that is not a ConstraintLayout throws
                                    // ClassCastException here.
                                    val root = view as ConstraintLayout
                                    missingId = R.id.rv_search_results
                                    val listView = ViewBindings.findChildViewById(view, R.id.rv_search_results) as RecyclerView?
                                    if (listView != null) {
                                        // This is reached only when every lookup above found its
                                        // view.
                                        return SearchListBinding(root, btnSearch, resultsSection, emptyBinding, searchInput, listView)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Any single missing child ends inflation with this exception, named by its resource
        // entry.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        initRecyclerView()
    }

    override fun initData() {}

    override fun initListeners() {
        binding<SearchListBinding>().searchInput.addTextChangedListener(ModeTextWatcher(this, 2))
        binding<SearchListBinding>().titleText.setOnClickListener(RoomClickDispatcher(this, 23))
    }

    private fun initRecyclerView() {
        searchResultAdapter = GuildListAdapter()
        binding<SearchListBinding>().listView.apply {
            layoutManager = LinearLayoutManager(this@BDGuildSearchActivity)
            adapter = searchResultAdapter
        }

       // observe(this) delivers values only while the activity is at least started, and detaches
       // on destroy.
       viewModel.searchedGuilds.observe(this) { result ->
            onEnabledChanged(false)
            // A null or empty list both fall to the empty-state branch.
            if (!result.isNullOrEmpty()) {
                // setNewData replaces the adapter's contents rather than appending.
                searchResultAdapter.setNewData(result)
                binding<SearchListBinding>().searchBar.visibility = View.VISIBLE
                binding<SearchListBinding>().panel.rootView.visibility = View.GONE
            } else {
                binding<SearchListBinding>().searchBar.visibility = View.GONE
                binding<SearchListBinding>().panel.rootView.visibility = View.VISIBLE
            }
        }
    }

    var searchText: String? = null
    var keyword: String = ""
    /** The date range of the last search, read from the launching intent. */
    var date: String? = null

    /**
     * Exposes onEnabledChanged under a public name for callers outside the activity.
     */
    fun showLoading(show: Boolean) = onEnabledChanged(show)
}
