/*
 * Shows a searchable, paged two-column list of agencies and routes the user onward based on
 * ApplyAgencyViewModel results. inflateBinding builds the view binding by hand, initViews and
 * initListeners wire the widgets, and initData registers one observer per LiveData before starting
 * the first refresh. Each result observer calls onEnabledChanged(false), pairing with the true set
 * in onClick before a search request. The page field holds the count of items already shown, and
 * it decides whether a list emission replaces or extends the adapter data.
 */
package com.lantaren.ui.activity

import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.getStringRes
import com.example.common.widget.GradientTextView
import com.example.module_net.http.UrlConfig
import com.netease.nimlib.m.Api26Helpers
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.ApplyAgencyListAdapter
import com.lantaren.ui.viewmodel.ApplyAgencyViewModel
import databinding.VoiceRoomActivityApplyAgencyBinding
import app.binding.EmptyViewBinding
import com.gyf.immersionbar.ImmersionBar
import androidx.viewbinding.ViewBindings
import ui.tipdialog.BaseTipDialog
import talnebex.VoiceDialogBinding

/**
 * 申请公会列表
 */
@Route(path = "/module_lantaren/activity/apply_agency")
class ApplyAgencyActivity : BaseActivity<VoiceRoomActivityApplyAgencyBinding>(),
    View.OnClickListener {
    companion object{
        /**
         * A count of zero marks the first load, where incoming data replaces the adapter contents
         * instead of being appended.
         */
        private const val PAGE_START = 0
    }

    /**
     * Holds the adapter's item count after each list emission, not a page index.
     */
    var page: Int = PAGE_START
    val viewModel : ApplyAgencyViewModel by viewModels()
    val adapter = ApplyAgencyListAdapter()
    /**
     * Built on the first non-null query result and reused afterwards.
     */
    private var dialog: BaseTipDialog? = null

    /**
     * Each lookup first records its id in missingId, so a null lookup throws with the first absent
     * view's name. For example, a layout without the RecyclerView fails on
     * rv_voice_room_apply_agency_list. The recommend TextView must exist but is not passed to the
     * binding.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): VoiceRoomActivityApplyAgencyBinding {
        val root = layoutInflater.inflate(R.layout.lantaren_activity_apply_agency, null, false)
        // 记录当前查找的控件 id,缺失时用于报错
        var missingId = R.id.bg_input_content
        val bgInputContent = ViewBindings.findChildViewById<View>(root, R.id.bg_input_content)
        if (bgInputContent != null) {
            missingId = R.id.ed_voice_room_apply_agency_search
            val edSearch = ViewBindings.findChildViewById(root, R.id.ed_voice_room_apply_agency_search) as EditText?
            if (edSearch != null) {
                missingId = R.id.include_apply_agency_title
                val titleView = ViewBindings.findChildViewById<View>(root, R.id.include_apply_agency_title)
                if (titleView != null) {
                    val titleBinding = VoiceDialogBinding.bind(titleView)
                    missingId = R.id.rv_voice_room_apply_agency_list
                    val rvList = ViewBindings.findChildViewById(root, R.id.rv_voice_room_apply_agency_list) as RecyclerView?
                    if (rvList != null) {
                        missingId = R.id.srl_voice_room_apply_agency
                        val srl = ViewBindings.findChildViewById(root, R.id.srl_voice_room_apply_agency) as SmartRefreshLayout?
                        if (srl != null) {
                            missingId = R.id.tv_voice_room_apply_agency_create
                            val tvCreate = ViewBindings.findChildViewById(root, R.id.tv_voice_room_apply_agency_create) as GradientTextView?
                            if (tvCreate != null) {
                                missingId = R.id.tv_voice_room_apply_agency_recommend
                                if (ViewBindings.findChildViewById(root, R.id.tv_voice_room_apply_agency_recommend) as TextView? != null) {
                                    missingId = R.id.tv_voice_room_apply_agency_search
                                    val tvSearch = ViewBindings.findChildViewById(root, R.id.tv_voice_room_apply_agency_search) as TextView?
                                    if (tvSearch != null) {
                                        missingId = R.id.view_create
                                        val viewCreate = ViewBindings.findChildViewById<View>(root, R.id.view_create)
                                        if (viewCreate != null) {
                                            return VoiceRoomActivityApplyAgencyBinding(
                                                root as ConstraintLayout, bgInputContent, edSearch, titleBinding,
                                                rvList, srl, tvCreate, tvSearch, viewCreate
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. getResourceName turns the numeric id into
        // a readable name for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .init()
    }

    override fun initListeners() {
        // Search and back share this activity's onClick, which dispatches on view id.
        binding.tvLantaRenApplyAgencySearch.setOnClickListener(this)
        (binding.includeApplyAgencyTitle.ibVoiceBack as ImageButton).setOnClickListener(this)
        // Both create targets use the same listener class, told apart by the second argument.
        binding.tvLantaRenApplyAgencyCreate.setOnClickListener(ApplyAgencyClickListener(this, 0))
        binding.viewCreate.setOnClickListener(ApplyAgencyClickListener(this, 1))
        binding.srlLantaRenApplyAgency.setOnRefreshListener(ApplyAgencyListener(this))
        adapter.setOnLoadMoreListener(ApplyAgencyListener(this),binding.rvLantaRenApplyAgencyList)
        // Applied once up front so the button color matches any text already in the field before
        // the first edit.
        updateButtonColor(binding.edLantaRenApplyAgencySearch.text)
        binding.edLantaRenApplyAgencySearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateButtonColor(s)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        adapter.onItemClickListener = ApplyAgencyListener(this)
    }

    /**
     * An empty or null value gives the grey color, and one character or more gives the theme
     * color.
     */
    private fun updateButtonColor(s: CharSequence?) {
        val colorResId = if (!s.isNullOrEmpty()) R.color.theme_color else R.color.color_voice_b1b1b1
        val color = resources.getColor(colorResId)
        binding.tvLantaRenApplyAgencySearch.setTextColor(color)
    }

    override fun initData() {
        viewModel.agencyList.observe(this){
            // Every emission ends the pull-to-refresh spinner, whether it came from a refresh or a
            // load-more.
            binding.srlLantaRenApplyAgency.finishRefresh(true)
            // With page at zero the data is replaced, even by null, while later emissions are
            // appended only when non-null. If the first load returns nothing, page stays zero and
            // the next emission replaces again.
            if (page == PAGE_START) {
                adapter.setNewData(it)
            }else if (it != null){
                adapter.addData(it)
            }
            // emptyView 未设置时加载并设置
            if (adapter.emptyView == null) {
                val emptyView = EmptyViewBinding.inflate(layoutInflater, binding.rvLantaRenApplyAgencyList).root
                adapter.setEmptyView(emptyView)
            }
            // Example: a first load of 20 items sets page to 20, and a following emission of 10
            // raises it to 30.
            page = adapter.data.size
        }
        viewModel.agencyInfo.observe(this){
            onEnabledChanged(false)
            KeyboardUtils.hideSoftInput(binding.edLantaRenApplyAgencySearch)
            // A null result only hides the keyboard. A found agency also clears the search box and
            // opens the join page with it.
            if (it != null){
                binding.edLantaRenApplyAgencySearch.setText("")
                ARouter.getInstance().build("/module_lantaren/activity/join_agency")
                    .withSerializable("applyAgencyListBean",it)
                    .navigation()
            }
        }
        viewModel.applyCheckResult.observe(this){
            onEnabledChanged(false)
            // APPROVED opens agency info. Applying true, PENDING or REJECTED opens review
            // progress. Otherwise only NONE opens the create page, so a null result or any other
            // status does nothing. Example: REJECTED with applying false fails the second test and
            // lands in the review branch.
            if (it?.status == "APPROVED") {
                //已同意
                ARouter.getInstance().build("/module_lantaren/activity/agency_info")
                    .withSerializable("agencyInfoResponse",null)
                    .navigation()
            } else if (it?.applying != true && it?.status != "PENDING" && it?.status != "REJECTED") {
                //无申请记录时前往创建公会
                if (it?.status == "NONE") {
                    AppRouter.navigateWithTwoStrings(
                        "/module_common/activity/h5web", "title","",
                        "url", UrlConfig.urls.createGuildUrl
                    )
                }
            } else {
                //申请中/待审核/已拒绝时查看审核进度
                AppRouter.navigateWithTwoStrings(
                    "/module_common/activity/h5web", "title","",
                    "url", UrlConfig.urls.reviewProgressUrl
                )
            }
        }
        viewModel.applyQueryResult.observe(this){
            onEnabledChanged(false)
            it?.let { res ->
                if (dialog == null){
                    // Created only once, so its message and callback stay bound to the first
                    // result; later non-null results just show it again.
                    dialog = BaseTipDialog(this, -1)
                    dialog?.setMessage(getString(R.string.lantaren_text_agency_go_what_app))
                    dialog?.callback = WhatsAppOpenCallback(this, res)
                }
                dialog?.show()
            }
        }
        viewModel.createApplyResult.observe(this){
            onEnabledChanged(false)
            // Only the two listed codes act; any other code, or a null result, only clears the
            // enabled state.
            when(it?.code){
                100065 -> AppRouter.navigateWithTwoStrings(
                    "/module_common/activity/h5web", "title","",
                    "url", UrlConfig.urls.reviewProgressUrl
                )
                100064 ->{
                    // A fresh local dialog each time, separate from the field, showing the server
                    // message with a Cancel label on its confirm button.
                    val dialog = BaseTipDialog(this, 1)
                    dialog.setMessage(it?.msg)
                    dialog.setConfirmText(getStringRes(R.string.text_Cancel))
                    dialog.show()
                }
            }
        }
        // Runs after all observers are registered and fires the refresh listener set on this
        // layout in initListeners.
        binding.srlLantaRenApplyAgency.autoRefresh()
    }

    override fun initViews() {
        (binding.includeApplyAgencyTitle.tvVoiceTitle as TextView).setTextColor(resources.getColor(R.color.color_FFFFFF))
        (binding.includeApplyAgencyTitle.tvVoiceTitle as TextView).text = getString(R.string.lantaren_text_agency)
        // The bold serif helper is called only on API 26 and above; older devices keep the default
        // title font.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val typeface = Api26Helpers.notoSerifBold(resources)
            (binding.includeApplyAgencyTitle.tvVoiceTitle as TextView).typeface = typeface
        }
        (binding.includeApplyAgencyTitle.ibVoiceBack as ImageButton).setColorFilter(resources.getColor(R.color.color_FFFFFF))
        binding.rvLantaRenApplyAgencyList.layoutManager = GridLayoutManager(this,2)
        binding.rvLantaRenApplyAgencyList.adapter = adapter
    }

    override fun onClick(v: View) {
        when(v.id){
            // The field text is passed as-is, untrimmed and even when empty.
            R.id.tv_voice_room_apply_agency_search -> {
                onEnabledChanged(true)
                viewModel.getAgencyInfo(binding.edLantaRenApplyAgencySearch.text.toString())
            }
            R.id.ib_voice_back -> {
                finish()
            }
        }
    }
}
