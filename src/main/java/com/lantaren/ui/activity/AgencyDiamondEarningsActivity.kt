/*
 * Shows a pull-to-refresh, paged list of diamond earnings for the agency whose id comes in the
 * intent. The binding is built by hand from the layout. initViews styles the title and attaches
 * the adapter to the list. initListeners connects refresh and load-more to
 * AgencyDiamondEarningsListener, and initData observes the view model's list. itemCount carries
 * the adapter size from one emission to the next: zero means the next result replaces the list,
 * and anything else means it is appended.
 */
package com.lantaren.ui.activity

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding as LayoutBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.AgencyDiamondEarningsAdapter
import com.lantaren.ui.viewmodel.AgencyDiamondEarningsViewModel
import app.binding.EmptyViewBinding
import androidx.viewbinding.ViewBindings
import app.lantaren.binding.RefreshRecyclerBinding3
import app.lantaren.binding.VoiceBackTitleBinding

@Route(path = "/module_lantaren/activity/agency_diamond_earnings")
class AgencyDiamondEarningsActivity : BaseActivity<ViewBinding>() {

    /**
     * Inflates without a parent and checks the title, the list and the refresh layout in nested
     * order. The root is cast to ConstraintLayout and wrapped only when all three are found.
     */
    override fun inflateBinding(inflater: LayoutInflater): LayoutBinding {
        val view = inflater.inflate(R.layout.lantaren_activity_diamond_earnings, null, false)
        // id of the child view that is looked up next, reported if it is missing
        var id = R.id.include_agency_diamond_earnings_title
        val titleLayout = ViewBindings.findChildViewById(view, R.id.include_agency_diamond_earnings_title) as View?
        if (titleLayout != null) {
            val titleBinding = VoiceBackTitleBinding.bind(titleLayout)
            id = R.id.rv_voice_room_agency_diamond_earnings_list
            val list = ViewBindings.findChildViewById(view, R.id.rv_voice_room_agency_diamond_earnings_list) as RecyclerView?
            if (list != null) {
                id = R.id.srl_voice_room_agency_diamond_earnings
                val refreshLayout = ViewBindings.findChildViewById(view, R.id.srl_voice_room_agency_diamond_earnings) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    return RefreshRecyclerBinding3(view as ConstraintLayout, titleBinding, list, refreshLayout)
                }
            }
        }
        // Reached when any lookup returns null. For example, if the title and list exist but the
        // refresh layout does not, id holds the refresh layout id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Set in initViews, where a null or empty value makes the activity finish.
     */
    var agencyId : String? = null

    val viewModel by viewModels<AgencyDiamondEarningsViewModel>()
    val adapter = AgencyDiamondEarningsAdapter()
    /**
     * Adapter data size after the last emission.
     */
    var itemCount : Int = 0

    override fun initListeners() {
        // Refresh and load-more each get their own listener instance bound to this activity.
        getBinding<RefreshRecyclerBinding3>().refreshLayout.setOnRefreshListener(AgencyDiamondEarningsListener(this))
        adapter.setOnLoadMoreListener(AgencyDiamondEarningsListener(this),getBinding<RefreshRecyclerBinding3>().list)
    }

    override fun initData() {
        viewModel.cashWithdrawalListLiveData.observe(this){
            //复位刷新
            getBinding<RefreshRecyclerBinding3>().refreshLayout.finishRefresh(true)
            // A first load, or a list left empty, replaces the data even with a null result. Later
            // a null result is skipped, and for example 20 shown plus 20 new rows gives itemCount
            // 40.
            if(itemCount==0){
                adapter.setNewData(it)
            }else if(it != null){
                adapter.addData(it)
            }

            // The empty view is inflated only once and then kept.
            if(adapter.emptyView==null){
                adapter.emptyView = EmptyViewBinding.inflate(layoutInflater,getBinding<RefreshRecyclerBinding3>().list).root
            }
            itemCount = adapter.data.size
        }

        // Called after the observer is registered, so the first result is not missed.
        getBinding<RefreshRecyclerBinding3>().refreshLayout.autoRefresh()
    }

    override fun initViews() {
        agencyId = intent.getStringExtra("agencyId")
        // finish() does not return, so the setup below still runs.
        if(agencyId.isNullOrEmpty()){
            finish()
        }
        getBinding<RefreshRecyclerBinding3>().also {
            it.adapterHolder.titleView.text = getString(R.string.lantaren_text_diamond_earnings)
            it.adapterHolder.titleView.setTextColor(resources.getColor(R.color.color_voice_333333))
            it.adapterHolder.backButton.setColorFilter(resources.getColor(R.color.color_voice_black))
            val layoutManager = LinearLayoutManager(this)
            it.list.layoutManager = layoutManager
            val bindView = it.list
            bindView.adapter = adapter
        }
    }
}
