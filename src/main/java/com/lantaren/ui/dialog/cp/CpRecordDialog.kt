/*
 * A dialog that lists cp records page by page in a pull-to-refresh list. initViews sets up the
 * list and adapter, registers CpDialogCallbacks for refresh and load-more, and starts a refresh at
 * once. loadCpRecordList requests the page held in pageNum and sends either outcome to
 * handleRecordResult. That method stops the refresh, replaces or appends the data and sets the
 * load-more state, with pageNum deciding whether results replace or extend the list.
 */
package com.lantaren.ui.dialog.cp

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.RefreshRecyclerBinding
import app.decoration.RoundedDividerItemDecoration
import io.reactivex.rxkotlin.addTo
import app.model2.ApiResponse
import app.model.CpRecordResponse
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.DisplayUtils
import com.example.common.view.videoPhotoView.setOnClickAction
import com.net.retrofit.http.RetrofitManager2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.ui.adapter.CpRecordAdapter
import kotlin.reflect.AppHelpers
import androidx.viewbinding.ViewBindings

class CpRecordDialog : BaseDialogFragment<RefreshRecyclerBinding>() {
    /**
     * Assigned in initViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var recordListener: CpDialogCallbacks
    val cpRecordAdapter by lazy {
        CpRecordAdapter()
    }
    /**
     * 0 means the first page, whose results replace the adapter data; any other value makes
     * results append.
     */
    var pageNum: Int = 0

    companion object {
        /**
         * Shared by the success and error paths. With a null record on page 0, the refresh is
         * finished, the data stays unchanged, no empty view is set, and load-more ends because
         * hasNext is not true.
         */
        @JvmStatic
        fun handleRecordResult(dialog: CpRecordDialog, record: CpRecordResponse?) {
            dialog.binding.refreshLayout.finishRefresh(true)
            if (dialog.pageNum == 0) {
                record?.list?.let { dialog.cpRecordAdapter.setNewData(it) }
                // The empty view is set only for a non-null empty list on the first page.
                if (record?.list?.isEmpty() == true) {
                    dialog.cpRecordAdapter.setEmptyView(dialog.binding.list, R.layout.view_empty)
                }
            } else {
                record?.list?.let { dialog.cpRecordAdapter.addData(it) }
            }
            // Only an explicit true keeps load-more open; false, a null hasNext or a null record
            // all end it.
            if (record?.hasNext == true) {
                dialog.cpRecordAdapter.loadMoreComplete()
            } else {
                dialog.cpRecordAdapter.loadMoreEnd()
            }
        }
    }

    override fun initViews() {
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = cpRecordAdapter
        binding.list.addItemDecoration(
            RoundedDividerItemDecoration(
                backgroundColor = Color.parseColor("#00000000"),
                dividerInset = DisplayUtils.dpToPx(requireContext(), 8f),
                dividerHeight = DisplayUtils.dpToPx(requireContext(), 1f),
                dividerColor = Color.parseColor("#33FFFFFF"),
                radius = DisplayUtils.dpToPx(requireContext(), 12f)
            )
        )
        // Two separate CpDialogCallbacks instances are created: one serves pull-to-refresh, and
        // the one kept in recordListener serves load-more.
        binding.refreshLayout.setOnRefreshListener(CpDialogCallbacks(this))
        recordListener = CpDialogCallbacks(this)
        cpRecordAdapter.setOnLoadMoreListener(recordListener, binding.list)
        binding.icon.setOnClickAction(eventAction = {
            dismissAllowingStateLoss()
        })
        // autoRefresh fires the refresh listener, so the first page is requested without a pull
        // from the user.
        binding.refreshLayout.autoRefresh()
    }

    //手动绑定布局，缺少必要控件时抛出异常
    override fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?): RefreshRecyclerBinding {
        // Same checked manual binding as in CPReleaseDialog; iv_cp_record and tv_cp_record are
        // checked for presence but not kept.
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_cp_record, null, false)
        var missingId = R.id.iv_cp_record
        if ((ViewBindings.findChildViewById(view, R.id.iv_cp_record) as ImageView?) != null) {
            missingId = R.id.iv_cp_rule_dismiss
            val dismissIcon = ViewBindings.findChildViewById(view, R.id.iv_cp_rule_dismiss) as ImageView?
            if (dismissIcon != null) {
                missingId = R.id.rv_cp_record_list
                val recordList = ViewBindings.findChildViewById(view, R.id.rv_cp_record_list) as RecyclerView?
                if (recordList != null) {
                    missingId = R.id.sml_cp_record_list
                    val refreshLayout = ViewBindings.findChildViewById(view, R.id.sml_cp_record_list) as SmartRefreshLayout?
                    if (refreshLayout != null) {
                        missingId = R.id.tv_cp_record
                        if ((ViewBindings.findChildViewById(view, R.id.tv_cp_record) as ImageView?) != null) {
                            return RefreshRecyclerBinding(view as ConstraintLayout, dismissIcon, recordList, refreshLayout)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Both outcomes reach handleRecordResult, and errors pass null, so the refresh indicator is
     * finished either way; the subscription is added to disposables.
     */
    fun loadCpRecordList() {
        AppHelpers.subscribeRequest(
            RetrofitManager2.getApiService().getCpRecords(pageNum),
            onSuccess = { data: ApiResponse<CpRecordResponse>? -> handleRecordResult(this, data?.data) },
            onError = { _, _ -> handleRecordResult(this, null) },
            showToast = true
        ).addTo(disposables)
    }
}
