/*
 * Shows one member-data fragment at a time inside the vpData container, chosen from a tab list.
 * initViews builds two parallel lists, tab titles and salary-policy values, and then opens the
 * default tab. Each tab switch from the adapter goes through showTab. It picks a master or manager
 * fragment by the user's guild role, passes the tab's policy as an argument, and swaps the
 * fragment's visibility in one transaction. The search icon opens the member search screen.
 */
package com.lantaren.ui.activity.agency.settlement

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ViewUtils.setGone as gone
import com.example.module_net.response.UserBean
import com.lantaren.base.BaseActivity
import com.lantaren.bean.RecyclerTabBean
import com.lantaren.ui.adapter.agency.AgencyMembersTabAdapter
import com.lantaren.ui.fragment.agency.memberData.AgencyMemberManagerDataDetailFragment
import com.lantaren.ui.fragment.agency.memberData.AgencyMemberMasterDataDetailFragment
import databinding.ActivityAgencyMemberDataDetailBinding

/**
 * 成员数据
 */
@Route(path = "/module_lantaren/activity/agency_member_manager_data_detail")
class AgencyMemberDataDetailManagerActivity : BaseActivity<ActivityAgencyMemberDataDetailBinding>() {
    /**
     * tabs and salaryPolicies are read by the same index, so entry i of each belongs to the same
     * tab; showTab checks its bound against salaryPolicies only.
     */
    private val tabs = mutableListOf<RecyclerTabBean>()
    private val salaryPolicies = mutableListOf<String?>()
    private val tabAdapter = AgencyMembersTabAdapter()
    companion object {
        private const val DEFAULT_TAB = 0
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAgencyMemberDataDetailBinding {
        return ActivityAgencyMemberDataDetailBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.titleBar.titleText.text = getString(R.string.agency_member_details_title)
        binding.titleBar.backImage.setOnClickListener {
            finish() }
        // Both lists are cleared before they are filled, so running initViews again leaves exactly
        // two tabs rather than four.
        tabs.clear()
        tabs.add(RecyclerTabBean(BaseApplication.mContext.getString(R.string.lantaren_text_all)))
        tabs.add(RecyclerTabBean(BaseApplication.mContext.getString(R.string.agency_two_week_policy_title)))
        salaryPolicies.clear()
        // The null policy for the first tab means its fragment is created with no arguments Bundle
        // at all, rather than a null SALARY_POLICY entry.
        salaryPolicies.add(null)
        salaryPolicies.add("COMMON")
        
        tabAdapter.setNewInstance(tabs as MutableList<Any?>)
        binding.tabTitle.adapter = tabAdapter
        binding.tabTitle.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.tabTitle.gone(true)
        
        // 默认显示第一个tab
        showTab(DEFAULT_TAB)
    }

    override fun initData() {
    }

    override fun initListeners() {
        binding.ivSearch.setOnClickListener {
            ARouter.getInstance().build("/module_lantaren/activity/agency_member_master_data_search").navigation()
        }
        tabAdapter.setOnItemClickListener { _, _, position ->
            showTab(position)
        }
    }

    fun showTab(position: Int) {
        // An out-of-range position returns before any fragment or tab state changes.
        if (position !in salaryPolicies.indices) return
        val tag = "AgencyMemberDataDetailFragment-$position"
        // A fragment already added under this tag is reused as is, so the role check and policy
        // argument apply only on first creation. For example, position 1 gives tag
        // "AgencyMemberDataDetailFragment-1" with SALARY_POLICY "COMMON".
        val target = supportFragmentManager.findFragmentByTag(tag) ?: run {
            val policy = salaryPolicies[position]
            if (UserBean.carInfo?.guildRole == "MASTER") {
                AgencyMemberMasterDataDetailFragment().apply {
                    if (policy != null) {
                        arguments = Bundle().apply { putString("SALARY_POLICY", policy) }
                    }
                }
            } else {
                AgencyMemberManagerDataDetailFragment().apply {
                    if (policy != null) {
                        arguments = Bundle().apply { putString("SALARY_POLICY", policy) }
                    }
                }
            }
        }

        // allowStateLoss lets the commit run even after the activity state is saved. Every tagged
        // fragment, the target included, is hidden first, and then the target alone is shown or
        // added.
        supportFragmentManager.commit(allowStateLoss = true) {
            // hide previous shown AgencyMemberDataDetailFragment instances
            supportFragmentManager.fragments.filter { it.tag != null && it.tag!!.contains("AgencyMemberDataDetailFragment-") }
                .forEach { hide(it) }
            if (target.isAdded) {
                show(target)
            } else {
                add(binding.vpData.id, target, tag)
            }
        }

        // update tabs UI selection
        tabs.forEach { it.isSelect = false }
        // The indexed write is safe here because tabs has the same size as salaryPolicies.
        tabs[position].isSelect = true
        tabAdapter.setNewInstance(tabs as MutableList<Any?>)
    }
}
