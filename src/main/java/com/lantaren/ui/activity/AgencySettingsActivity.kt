/*
 * Lets the user leave an agency. initData reads the agency id from the "agencyId" intent extra. A
 * click on the exit text opens a confirmation dialog. Confirming calls viewModel.exitAgency with
 * that id, and the screen closes only when the result callback reports true.
 */
package com.lantaren.ui.activity

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.lantaren.binding.AgencySettingsBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseActivity
import com.lantaren.ui.viewmodel.AgencySettingsViewModel
import ui.tipdialog.BaseTipDialog

@Route(path = "/module_lantaren/activity/agency_settings")
class AgencySettingsActivity : BaseActivity<ViewBinding>(), View.OnClickListener {

    private val viewModel: AgencySettingsViewModel by viewModels()

    /**
     * Stays null if the intent lacks the extra; the null is then passed to exitAgency unchanged.
     */
    private var agencyId: String? = null

    private var exitDialog: BaseTipDialog? = null

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return AgencySettingsBinding.inflate(inflater)
    }

    override fun initListeners() {
        (binding as AgencySettingsBinding).tvExit.setOnClickListener(this)
    }

    override fun initData() {
        agencyId = intent.getStringExtra("agencyId")
    }

    override fun initViews() {
        setSystemBarsLight(lightStyle = false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ib_voice_back -> finish()
            R.id.tv_voice_room_agency_settings_exit -> {
                // The dialog is built and configured on the first click only; later clicks show
                // the same instance.
                if (exitDialog == null) {
                    exitDialog = BaseTipDialog(this, -1)
                    exitDialog?.setCancelText(
                        "${
                            getString(R.string.lantaren_text_exit_agency)
                        }"
                    )
                    exitDialog?.setMessage(
                        getString(R.string.lantaren_text_exit_agency_tip)
                    )
                    exitDialog?.binding
                        ?.tvCancel
                        ?.text = getString(R.string.lantaren_text_not_yet)
                    // Only a true btnType starts the exit request. onEnabledChanged(true) runs
                    // before the request and onEnabledChanged(false) in its callback, whatever the
                    // result. finish runs only when the result is true.
                    exitDialog?.callback = object : BaseTipDialog.Callback {
                        override fun onClick(btnType: Boolean) {
                            if (btnType) {
                                onEnabledChanged(enabled = true)
                                viewModel.exitAgency(agencyId) {
                                    onEnabledChanged(enabled = false)
                                    if (it) {
                                        finish()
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

}
