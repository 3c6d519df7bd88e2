/*
 * Shows one anchor's health detail screen: the anchor's id, name and avatar come from the
 * launching intent and fill the header, and an empty record list is set up. The view model is then
 * asked to load details for that id. Its observed health-detail data sets the health-level badge,
 * the record list and two settlement-policy texts. Loading state and error messages come from two
 * more observed streams. The back button closes the screen.
 */
package com.lantaren.ui.activity.agency.healthDetails

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadUserAvatar
import com.net.retrofit.bean.HealthLevel
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.agency.healthDetails.AgencyHealthRecordAdapter
import com.lantaren.ui.viewmodel.AgencyHealthDetailViewModel
import app.lantaren.binding.ProfileCardBinding

@Route(path = "/voice_agency_two_weeks_policy_anchor/activity/health_detail")
class AgencyTwoWeeksPolicyAnchorHealthDetailActivity :
    BaseActivity<ProfileCardBinding>(),
    View.OnClickListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Scoped to this activity through viewModels(), so the same instance and its LiveData outlive
     * configuration changes.
     */
    private val viewModel: AgencyHealthDetailViewModel by viewModels()

    /**
     * Filled only in initViews from intent extras; each one stays null when its extra is absent.
     */
    private var userId: String? = null
    private var userName: String? = null
    private var userAvatar: String? = null

    /**
     * Created in initViews; the healthDetail observer calls setList on it, so it must exist before
     * any data arrives.
     */
    private lateinit var healthRecordAdapter: AgencyHealthRecordAdapter
    private var salaryPolicy: String? = null


    override fun inflateBinding(inflater: LayoutInflater): ProfileCardBinding {
        return ProfileCardBinding.inflate(inflater, null, false)
    }

    override fun initListeners() {
        binding.ibLantaRenAgencyHealthDetailBack.setOnClickListener(this)
    }

    override fun initData() {
        // Uses the userId read from the intent in initViews, which may be null if the extra was
        // not passed.
        viewModel.loadHealthDetail(userId)

        viewModel.healthDetail.observe(this) { data ->
            data?.let {
                // ✅ 处理健康等级
                it.healthLevel?.let { levelCode ->
                    val level = HealthLevel.fromCode(levelCode)
                    // A level with no matching branch leaves the divider background and status
                    // text as they were, but the sizer below is still posted.
                    when (level) {
                        HealthLevel.HEALTH -> {
                            binding.divider.setBackgroundResource(R.drawable.bg_agency_agent_chairperson_healthy)
                            binding.tvLantarenStatus.text =
                                getStringRes(R.string.lantaren_healthy)
                        }

                        HealthLevel.FINE -> {
                            binding.divider.setBackgroundResource(R.drawable.bg_agency_agent_chairperson_fine)
                            binding.tvLantarenStatus.text =
                                getStringRes(R.string.lantaren_fine)
                        }

                        HealthLevel.NOT_FINE -> {
                            binding.divider.setBackgroundResource(R.drawable.bg_agency_agent_chairperson_not_fine)
                            binding.tvLantarenStatus.text =
                                getStringRes(R.string.lantaren_not_fine)
                        }
                      else ->{}
                    }
                    // Posting the runnable to the divider's queue makes it run after the current
                    // work on the main thread, once the new background and text are applied; this
                    // refers to the activity, not the data.
                    binding.divider.post(HealthDetailLayoutSizer(this,0))
                }

                // ✅ 列表更新
                it.healthyDescList?.let { list ->
                    healthRecordAdapter.setList(list)
                    // Posted after setList so it runs once the adapter change has been queued; the
                    // second argument differs from the divider's call (1 versus 0).
                    binding.rvLantaRenAgencyHealthDetailRecords.post(HealthDetailLayoutSizer(this,1))
                }


                salaryPolicy = it.settlementPolicy
                // Only "FREE" chooses the free-policy text; "COMMON", null and any other value all
                // fall back to the two-weeks text.
                val policy = when (salaryPolicy) {
                    "COMMON" -> R.string.lantaren_agency_salary_policy_two_weeks
                    "FREE" -> R.string.lantaren_agency_salary_policy_free
                    else -> R.string.lantaren_agency_salary_policy_two_weeks
                }
                binding.tvLantaRenAgencyHealthDetailPolicyType.text = getString(policy)

                // Uses the same mapping as the policy text, so "FREE" gives the three-day tip and
                // every other value gives the three-to-four tip.
                val earn: Int = when (salaryPolicy) {
                    "COMMON" -> R.string.lantaren_agency_get_three_to_four
                    "FREE" -> R.string.lantaren_agency_get_three
                    else -> R.string.lantaren_agency_get_three_to_four
                }
                binding.tvAgencyRewardDelayTip.text = getString(earn)
            }
        }

        // The loading flag is passed straight through, so true calls onEnabledChanged(true) and
        // false calls onEnabledChanged(false).
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                onEnabledChanged(true)
            } else {
                onEnabledChanged(false)
            }
        }

        viewModel.errorMessage.observe(this) { msg ->
            msg?.let { showError(it) }
        }
    }

    override fun initViews() {
        resetContentLayout()
        userId = intent.getStringExtra("userId")
        userName = intent.getStringExtra("userName")
        userAvatar = intent.getStringExtra("userAvatar")
        healthRecordAdapter = AgencyHealthRecordAdapter()
        val rbGroup = LinearLayoutManager(this)
        binding.rvLantaRenAgencyHealthDetailRecords.layoutManager = rbGroup
        binding.rvLantaRenAgencyHealthDetailRecords.adapter = healthRecordAdapter
        // Each header field is set only when its extra was present; otherwise the layout's own
        // text or image stays.
        userName?.let { binding.tvLantaRenAgencyHealthDetailAnchorName.text = it }
        userId?.let {
            // The id is placed into a formatted string resource, so the label around it comes from
            // resources.
            val text = getString(R.string.lantaren_text_user_id_format, it)
            binding.tvLantaRenAgencyHealthDetailAnchorId.text = text
        }
        userAvatar?.let {
            binding.civLantaRenAgencyHealthDetailAnchorAvatar.loadUserAvatar(it)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ib_voice_room_agency_health_detail_back -> {
                finish()
            }
        }
    }

    private fun showError(msg: String) = kotlin.reflect.AppHelpers.showToast(msg)
}
