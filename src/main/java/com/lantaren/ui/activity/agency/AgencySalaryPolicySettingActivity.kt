package com.lantaren.ui.activity.agency

import android.view.LayoutInflater
import androidx.activity.viewModels
import app.lantaren.binding.SalaryPolicySettingBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseActivity
import com.lantaren.ui.dialog.agency.AgencySalaryPolicyChangeConfirmDialog
import com.lantaren.ui.viewmodel.agency.AgencySalaryPolicySettingViewModel

/**
 * Agency salary policy settings: the president picks the two-week or the free policy and confirms
 * it in AgencySalaryPolicyChangeConfirmDialog; SalaryPolicyChangeHandler sends it. Opened with
 * the current policy in the "salaryPolicy" extra.
 */
@Route(path = "/module_lantaren/activity/agency_salary_policy_settings")
class AgencySalaryPolicySettingActivity : BaseActivity<SalaryPolicySettingBinding>() {

    val viewModel: AgencySalaryPolicySettingViewModel by viewModels()

    /** The policy picked on screen; starts as the one passed in ("FREE", else COMMON). */
    var policy = SalaryPolicy.COMMON

    override fun inflateBinding(inflater: LayoutInflater): SalaryPolicySettingBinding =
        SalaryPolicySettingBinding.inflate(inflater)

    override fun initViews() {
        if (intent.getStringExtra("salaryPolicy").equals("FREE", ignoreCase = true)) {
            policy = SalaryPolicy.FREE
        }
        showPolicy()
    }

    override fun initListeners() {
        binding.titleBar.backButton.setOnClickListener { finish() }
        binding.commonOption.setOnClickListener {
            policy = SalaryPolicy.COMMON
            showPolicy()
        }
        binding.freeOption.setOnClickListener {
            policy = SalaryPolicy.FREE
            showPolicy()
        }
        binding.confirmButton.setOnClickListener {
            val dialog = AgencySalaryPolicyChangeConfirmDialog()
            dialog.policyValue = getString(policyName())
            dialog.onConfirm = SalaryPolicyChangeHandler(this)
            dialog.show(supportFragmentManager, "AgencySalaryPolicyChangeConfirmDialog")
        }
    }

    override fun initData() {
        // Any result hides loading; a successful change closes the screen.
        viewModel.applyResult.observe(this) { success ->
            onEnabledChanged(false)
            if (success) {
                finish()
            }
        }
    }

    private fun policyName(): Int = when (policy) {
        SalaryPolicy.COMMON -> R.string.lantaren_agency_salary_policy_two_weeks
        SalaryPolicy.FREE -> R.string.lantaren_agency_salary_policy_free
    }

    private fun showPolicy() {
        binding.commonOption.isSelected = policy == SalaryPolicy.COMMON
        binding.freeOption.isSelected = policy == SalaryPolicy.FREE
    }
}
