/*
 * Searches agency members by the text typed in the search field and lists the results. The search
 * button sends the field's text to the view model. Its settlementDetailsList LiveData is observed
 * and pushed into the adapter, and tapping a result opens the member detail route with that
 * member's fields as extras. A text watcher only changes the search button's color.
 */
package com.lantaren.ui.activity.agency.settlement

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.resolveUrl
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.agency.memberDetails.AgentSearchMasterDataDetailAdapter
import com.lantaren.ui.viewmodel.agency.AgencyMemberDataSearchViewModel
import app.binding.TextRowBinding
import databinding.ActivityAgencyMemberDataSearchBinding

@Route(path = "/module_lantaren/activity/agency_member_master_data_search")
class AgencyMemberDataSearchActivity : BaseActivity<ActivityAgencyMemberDataSearchBinding>() {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    val viewModel: AgencyMemberDataSearchViewModel by viewModels<AgencyMemberDataSearchViewModel>()

    /**
     * The type selects the action: 0 searches with the current text and 1 finishes the activity.
     * Any other value does nothing.
     */
    inner class ClickListener(val type: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            when (type) {
                0 -> {//搜索点击
                    viewModel.getAgencySearchSettlementDetailsList(binding.etSearchContent.text.toString())
                }
                1 -> {//返回点击
                    finish()
                }

            }
        }
    }

    private val searchAdapter = AgentSearchMasterDataDetailAdapter()

    override fun inflateBinding(inflater: LayoutInflater): ActivityAgencyMemberDataSearchBinding {
        return ActivityAgencyMemberDataSearchBinding.inflate(inflater)
    }

    override fun initViews() {
        // A null row still navigates, with every extra passed as null. The avatar is run through
        // resolveUrl before being sent.
        searchAdapter.onItemClick = { response ->
            val id = response?.userId
            val nickName = response?.nickName
            val avatar = response?.avatar?.resolveUrl()
            val salaryPolicy = response?.salaryPolicy
            ARouter.getInstance()
                .build("/voice_agency_two_weeks_policy_anchor/activity/health_detail")
                .withString("userId",id)
                .withString("userName",nickName)
                .withString("userAvatar",avatar)
                .withString("salaryPolicy",salaryPolicy)
                .navigation()
        }
        binding.result.layoutManager = LinearLayoutManager(binding.result.context)
        binding.result.adapter = this.searchAdapter
        // The empty view shows whenever the adapter list is empty, including before the first
        // search completes.
        searchAdapter.setEmptyView(TextRowBinding.inflateNoData(layoutInflater, binding.result).root)

    }


    override fun initData() {}

    override fun initListeners() {
        // Called once up front so the button color matches any text already in the field before
        // the first edit.
        updateSearchButtonColor(binding.etSearchContent.text)
        binding.etSearchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = updateSearchButtonColor(s)
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.tvSearch.setOnClickListener(ClickListener(DEFAULT_VALUE))
        // Each emission replaces the whole adapter list instead of appending to it.
        viewModel.settlementDetailsList.observe(this) { list ->
            searchAdapter.setNewInstance(list)

        }

        binding.ivBack.setOnClickListener(ClickListener(1))

    }

    private fun updateSearchButtonColor(s: CharSequence?) {
        // A non-empty query uses color_FFFFFF and an empty or null one uses color_white_a50. The
        // color is the only effect, so an empty query can still be submitted.
        val colorRes = if (!s.isNullOrEmpty()) R.color.color_FFFFFF else R.color.color_white_a50
        binding.tvSearch.setTextColor(resources.getColor(colorRes))
    }

}
