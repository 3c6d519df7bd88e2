/*
 * Shows a pull-to-refresh list of master settlement records and reacts to settlement results.
 * initViews runs router injection, which fills guildId, then styles the title bar and attaches
 * recordAdapter to the list. initListeners wires pull-to-refresh, the back button and item clicks,
 * and observes three view-model streams. initData starts an automatic refresh. Each delivery of
 * masterSettlementRecords stops the refresh spinner and replaces the adapter's rows. A
 * settlementResult with code 200 opens a success dialog, and any other code shows its message as a
 * toast.
 */
package com.lantaren.ui.activity.agency.settlement

import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvvm.AppRouter
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.AgencySettlementMasterRecordAdapter
import com.lantaren.ui.viewmodel.AgencySettlementRecordViewModel
import app.binding.EmptyViewBinding
import app.lantaren.binding.AgencySettlementRecordBinding as RecordListBinding
import app.lantaren.click.RoomClickDispatcher
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import kotlin.reflect.AppHelpers

@Route(path = "/module_lantaren/activity/agency_settlement_master_record")
class AgencySettlementMasterRecordActivity : BaseActivity<ViewBinding>() {

    /**
     * The name must match the extra key that the generated injector reads. The field stays null
     * until ARouter's inject runs in initViews, and also when the intent carries no such extra.
     */
    @Autowired(name = "guildId")
    @JvmField
    var guildId: String? = null

    /**
     * viewModels() scopes the view model to this activity, so it survives configuration changes.
     */
    val viewModel: AgencySettlementRecordViewModel by viewModels()
    
    /**
     * A single adapter instance serves the whole activity lifetime. initViews attaches it to the
     * list, and the records observer replaces its contents.
     */
    val recordAdapter = AgencySettlementMasterRecordAdapter()

    /**
     * BaseActivity types the binding as ViewBinding, so every use below casts it back to
     * RecordListBinding.
     */
    override fun inflateBinding(inflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        return RecordListBinding.inflate(inflater)
    }

    override fun initListeners() {
        (binding as RecordListBinding).refreshLayout.setOnRefreshListener(AgencySettlementMasterRecordListener(this))

        ((binding as RecordListBinding).titleBar.ivBack as ImageView).setOnClickListener(RoomClickDispatcher(this, 18))

        // Pull-to-refresh and item clicks each get their own instance of the same listener class,
        // both bound to this activity.
        recordAdapter.setOnItemClickListener(AgencySettlementMasterRecordListener(this))

        // finishRefresh(true) ends the spinner as a success before the new rows are shown.
        viewModel.masterSettlementRecords.observe(this) { data ->
            (binding as RecordListBinding).refreshLayout.finishRefresh(true)
            recordAdapter.setList(data)
            // The empty view is inflated only on the first delivery. Later refreshes reuse it
            // instead of inflating a new one each time.
            if (recordAdapter.emptyLayout == null) {
                val emptyViewBinding = EmptyViewBinding.inflate(layoutInflater, (binding as RecordListBinding).recyclerView)
                recordAdapter.setEmptyView(emptyViewBinding.root)
            }
        }

        // Null results are ignored. For example, code 200 opens the success dialog, while code 500
        // toasts it.msg.
        viewModel.settlementResult.observe(this) {
            if (it != null) {
                when (it.code) {
                    200 -> {
                        val tips = BaseApplication.mContext.getString(R.string.lantaren_settlement_successful)
                        // The dialog is looked up by its route-path tag. While one copy is added,
                        // repeated 200 results don't stack a second dialog.
                        val fragment = supportFragmentManager.findFragmentByTag("/module_lantaren/dialog/success_confirm_dialog")
                        if (fragment == null || !fragment.isAdded) {
                            (AppRouter.loadWithString("/module_lantaren/dialog/success_confirm_dialog",
                                "tips", tips,
                                "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                                ) as DialogFragment).show(
                                supportFragmentManager,
                                "/module_lantaren/dialog/success_confirm_dialog"
                            )
                        }
                    }
                    else -> AppHelpers.showToast(it.msg)
                }
            }
        }

        viewModel.memberInfo.observe(this) { data ->
            data?.let {
                when (data.salaryPolicy) {
                    "FREE" -> {

                    }

                    else -> {

                    }
                }
            }
        }

    }

    /**
     * autoRefresh fires the refresh listener as if the user had pulled, so the first load takes
     * the same path as a manual refresh.
     */
    override fun initData() {
        (binding as RecordListBinding).refreshLayout.autoRefresh()
    }

    override fun initViews() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
        // Fills the @Autowired guildId through the generated injector. This must run before
        // anything reads guildId.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this)

        setSystemBarsLight(true)
        resetContentLayout()

        (binding as RecordListBinding).apply {
            // Tints the back icon and the title text white.
            titleBar.apply {
                (ivBack as ImageView).setColorFilter(resources.getColor(R.color.color_voice_white))
                (tvTitle as TextView).apply {
                    setTextColor(this@AgencySettlementMasterRecordActivity.resources.getColor(R.color.color_voice_white))
                    text = getString(R.string.lantaren_text_history_salary_record)
                }
            }
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = recordAdapter
            }
            // Load-more is disabled, so the list only reloads from the top and never pages.
            refreshLayout.setEnableLoadMore(false)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

}
