/*
 * Shows a pull-to-refresh, paged list of agency member settlement details for the `settlementTime`
 * passed in through the route. `inflateBinding` checks that the layout's required views exist and
 * wraps them in a `RefreshListPanel`. `initViews` fills the route fields and sets up the title
 * bar. `initListeners` connects the list, the refresh and load-more listeners and the view model's
 * `settlementDetailData`. `initData` starts an automatic refresh. `loadedCount` is shared state:
 * the observer reads it to pick replace or append, then adds each page's size to it.
 */
package com.lantaren.ui.activity.agency.settlement

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.RefreshListPanel
import app.binding.TextRowBinding
import app.binding.TitleBarBinding
import app.lantaren.click.RoomClickDispatcher
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.widget.NavigationBarHeightView
import com.net.retrofit.bean.AgencyMasterDetailInfoResponse
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.agency.memberDetails.AgentMemberMasterDataDetailAdapter
import com.lantaren.ui.viewmodel.agency.AgencyMemberManagerDataDetailsViewModel
import androidx.viewbinding.ViewBindings

@Route(path = "/module_lantaren/activity/agency_settlement_master_details")
class AgencyMemberSettlementDetailMasterActivity : BaseActivity<ViewBinding>() {

    private val adapter = AgentMemberMasterDataDetailAdapter(showLabels = true, compactMode = false)
    /**
     * Serves both as the offset for the next page and as the first-page marker: it equals
     * `FIRST_PAGE` only before any rows have been counted.
     */
    var loadedCount = FIRST_PAGE
    val viewModel: AgencyMemberManagerDataDetailsViewModel by viewModels()

    @Autowired(name = "settlementTime")
    @JvmField
    var settlementTime: String? = ""

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated with no parent and not attached, so the returned root becomes the activity's
        // content view as it is.
        val view = inflater.inflate(R.layout.activity_agency_member_manager_data_detail, null, false)
        // `id` always holds the view currently being checked, so the exception names the first
        // missing view. For example, if `bottom_line` exists but `rv_data` does not, `id` stays
        // `rv_data`.
        var id = R.id.bottom_line
        // `bottom_line` is only checked for presence; it is not passed into the binding.
        if (ViewBindings.findChildViewById<NavigationBarHeightView>(view, R.id.bottom_line) != null) {
            id = R.id.rv_data
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_data)
            if (recyclerView != null) {
                id = R.id.srl
                val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, R.id.srl)
                if (refreshLayout != null) {
                    id = R.id.title_bar
                    val titleBar = ViewBindings.findChildViewById<View>(view, R.id.title_bar)
                    if (titleBar != null) {
                        return RefreshListPanel(
                            view as ConstraintLayout,
                            recyclerView,
                            refreshLayout,
                            TitleBarBinding.bind(titleBar)
                        )
                    }
                }
            }
        }
        // Turns the numeric ID into its resource name so the error message is readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Fills `settlementTime` from the route extras; until then it keeps its default of an
        // empty string.
        ARouter.getInstance().inject(this)
        (binding as RefreshListPanel).title.titleText.text = getString(R.string.agency_member_details_title)
        (binding as RefreshListPanel).title.backImage.setOnClickListener(
            RoomClickDispatcher(this,
                17
            )
        )
    }

    override fun initListeners() {
        (binding as RefreshListPanel).recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            setAdapter(this@AgencyMemberSettlementDetailMasterActivity.adapter)
            this@AgencyMemberSettlementDetailMasterActivity.adapter.setEmptyView(
                TextRowBinding.inflate(
                    layoutInflater, (binding as RefreshListPanel).recyclerView
                ).root
            )
        }

        (binding as RefreshListPanel).refreshLayout.setOnRefreshListener(AgencyMemberSettlementDetailRefreshListener(this))
        (binding as RefreshListPanel).refreshLayout.setOnLoadMoreListener(
            AgencyMemberSettlementDetailRefreshListener(
                this
            )
        )

        // Both the refresh and load-more animations are finished on every emission, including a
        // null response, because either gesture could have triggered it.
        viewModel.settlementDetailData.observe(this,
            Observer { response: AgencyMasterDetailInfoResponse? ->
                (binding as RefreshListPanel).refreshLayout.finishRefresh(true)
                (binding as RefreshListPanel).refreshLayout.finishLoadMore(true)
                response?.let {
                    // A count of zero means nothing has been counted yet, so the page replaces the
                    // adapter contents; otherwise it is appended. For example, a first page of 20
                    // rows leaves `loadedCount` at 20, so the next page of 20 rows is appended and
                    // the count becomes 40.
                    if (loadedCount == FIRST_PAGE) {
                        adapter.setNewData(it.list)
                    } else {
                        // A null list falls back to an empty one, so appending adds nothing.
                        adapter.addData(it.list ?: emptyList())
                    }
                    (binding as RefreshListPanel).refreshLayout.setEnableLoadMore(it.hasNext ?: false)
                    // Offset for the next page request
                    loadedCount += it.list?.size ?: 0
                }
            })
    }

    override fun initData() {
        (binding as RefreshListPanel).refreshLayout.autoRefresh()
    }

    companion object {
        /**
         * Offset value meaning no rows have been loaded yet.
         */
        private const val FIRST_PAGE = 0
    }
}
