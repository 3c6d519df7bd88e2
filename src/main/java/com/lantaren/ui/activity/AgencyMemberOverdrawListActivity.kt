package com.lantaren.ui.activity

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding as BaseBinding
import app.binding.EmptyViewBinding
import app.binding.TitleBarBinding
import app.lantaren.binding.RefreshListBinding5
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.agency.MemberOverdrawItemAdapter
import com.lantaren.ui.viewmodel.agency.AgencyMemberOverdrawViewModel
import androidx.viewbinding.ViewBindings

@Route(
    path = "/module_lantaren/activity/member_overdraw_list"
)
class AgencyMemberOverdrawListActivity : BaseActivity<ViewBinding>() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    val adapter = MemberOverdrawItemAdapter()
    val viewModel: AgencyMemberOverdrawViewModel by viewModels()

    // Looks up the required child views; a missing one is reported by its resource name.
    override fun inflateBinding(inflater: LayoutInflater): BaseBinding {
        val view = inflater.inflate(R.layout.activity_agency_member_overdraw_record_list, null, false)
        // missingId is reassigned just before each lookup, so the exception names the first
        // required view that is absent.
        var missingId = R.id.rv_list
        val listView = ViewBindings.findChildViewById(view, R.id.rv_list) as RecyclerView?
        if (listView != null) {
            missingId = R.id.srl
            val refreshLayout = ViewBindings.findChildViewById(view, R.id.srl) as SmartRefreshLayout?
            if (refreshLayout != null) {
                missingId = R.id.title_bar
                val titleBar: View? = ViewBindings.findChildViewById(view, R.id.title_bar)
                if (titleBar != null) {
                    val contentHolder = TitleBarBinding.bind(titleBar)
                    // This cast requires the layout's root to be a ConstraintLayout; any other
                    // root type throws ClassCastException.
                    return RefreshListBinding5(view as ConstraintLayout, listView, refreshLayout, contentHolder)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun initListeners() {
        // The cast holds because inflateBinding either returns a RefreshListBinding5 or throws.
        with(binding as RefreshListBinding5) {
            refreshLayout.setOnRefreshListener(AgencyMemberOverdrawListener(this@AgencyMemberOverdrawListActivity))
            refreshLayout.setOnLoadMoreListener(AgencyMemberOverdrawListener(this@AgencyMemberOverdrawListActivity))
        }
    }

    override fun initData() {
        viewModel.memberOverdrawList.observe(this) {
            with(binding as RefreshListBinding5) {
                refreshLayout.finishRefresh(true)
                refreshLayout.finishLoadMore(true)
                // A null or empty list shows the empty view and leaves the adapter's items
                // untouched. A null hasNext counts as false.
                if (!it.list.isNullOrEmpty()) {
                    refreshLayout.setEnableLoadMore(it.hasNext == true)
                    adapter.setNewData(it.list)
                } else {
                    adapter.setEmptyView(EmptyViewBinding.inflate(layoutInflater, listView).root)
                }
            }
        }

        viewModel.getMemberOverdrawList()
    }

    override fun initViews() {
        resetContentLayout()

        with(binding as RefreshListBinding5) {
            contentHolder.titleText.run {
                text = getString(R.string.text_title_advance_record)
                setTextColor(getColor(R.color.color_white))
            }

            contentHolder.backImage.setOnClickListener(FinishClickListener(this@AgencyMemberOverdrawListActivity, 0))

            listView.apply {
                layoutManager = LinearLayoutManager(context)
                // The qualifier is needed because inside apply a bare adapter means the
                // RecyclerView's own property, and the assignment would do nothing.
                adapter = this@AgencyMemberOverdrawListActivity.adapter
            }
        }
    }
}
