/*
 * Screen for leaving an agency: it reads the agency id from the launching intent, and a tap on the
 * exit view opens a confirmation dialog that is built once and kept in exitDialog. Confirming
 * calls the view model's exitAgency with that id. onEnabledChanged is set to true before the
 * request and to false when its result arrives. A successful result routes to the main
 * login-module screen.
 */
package com.lantaren.ui.activity.agency

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import app.lantaren.binding.AgencySettingsBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseActivity
import com.lantaren.ui.viewmodel.AgencySettingsViewModel
import ui.tipdialog.BaseTipDialog

@Route(path = "/module_lantaren/activity/agency_settings")
class AgencySettingsActivity : BaseActivity<AgencySettingsBinding>(), View.OnClickListener {
    /**
     * Set from the "agencyId" intent extra in initData. It stays null when the extra is absent and
     * is passed to exitAgency as is.
     */
    private var agencyId: String? = null
    private val viewModel: AgencySettingsViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater): AgencySettingsBinding {
        return AgencySettingsBinding.inflate(inflater)
    }

    override fun initListeners() {
        binding.tvExit.setOnClickListener(this)
    }

    override fun initData() {
        this.agencyId = intent.getStringExtra("agencyId")
    }

    override fun initViews() {
        setSystemBarsLight(true)
    }

    @SuppressLint("WrongConstant")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ib_voice_back -> finish()
            R.id.tv_voice_room_agency_settings_exit -> {
                // The dialog and its callback are set up only on the first tap. Later taps reuse
                // the same instance and just show it again.
                if (exitDialog == null) {
                    exitDialog = BaseTipDialog(this, -1)
                    exitDialog?.setCancelText(getString(R.string.lantaren_text_exit_agency))
                    exitDialog?.setMessage(getString(R.string.lantaren_text_exit_agency_tip))
                    exitDialog?.binding?.tvCancel?.text = getString(R.string.lantaren_text_not_yet)
                    exitDialog?.callback = object : BaseTipDialog.Callback {
                        override fun onResult(confirm: Boolean) {
                            if (confirm) {
                                onEnabledChanged(true)
                                // The result lambda receives whether the exit succeeded.
                                // onEnabledChanged(false) runs on either outcome, and navigation
                                // happens only on true.
                                viewModel.exitAgency(agencyId) {
                                    onEnabledChanged(false)
                                    if (it) {
                                        // CLEAR_TOP with SINGLE_TOP brings an existing instance of
                                        // the target screen forward and finishes the activities
                                        // above it in the task, instead of stacking a new copy.
                                        ARouter.getInstance().build("/module_login/activity/main")
                                            .withFlags(
                                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            ).navigation(this@AgencySettingsActivity)
                                    }
                                }
                            }
                        }
                    }
                }
                exitDialog?.show()
            }
        }
    }

    private var exitDialog: BaseTipDialog? = null

}
