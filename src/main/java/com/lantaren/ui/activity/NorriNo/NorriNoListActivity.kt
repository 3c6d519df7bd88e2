/*
 * Shows a paged, searchable list of merchants and leads the user into a peer-to-peer chat with one
 * of them. inflateBinding builds the view binding, initViews sets up the title bar and adapter,
 * initListeners wires refresh, load-more and search input, and initData registers three view-model
 * observers before the first load. loadData and onSearch share currentPage, searchKeyword,
 * isLoading and hasMore with the merchantListResponse observer, which clears isLoading and decides
 * whether results replace or extend the list. Tapping an item's action stores selectedMerchant and
 * asks the view model whether a WhatsApp log was sent; the answer either opens the chat directly
 * or shows a contact dialog first.
 */
package com.lantaren.ui.activity.NorriNo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.TitleBarBinding
import app.lantaren.binding.ChatPanelBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.AppUtils as CommonUtils
import com.example.common.utils.SearchTextWatcher
import com.example.common.utils.addImAccountPrefix as addAccountPrefix
import com.net.retrofit.bean.list
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.norrino.NorriNoListAdapter
import com.lantaren.ui.dialog.WhatsAppContactDialog
import com.lantaren.ui.viewmodel.NorriNoListViewModel
import kotlin.reflect.AppHelpers

/**
 * 币商列表页面，支持按数字搜索
 */
@Route(path = "/module_lantaren/activity/voice_coin_merchant_list")
class NorriNoListActivity : BaseActivity<ViewBinding>() {
    companion object {
        const val INITIAL_STATE = 0
        /**
         * Reads the activity's selectedMerchant, so it only navigates after an item action has set
         * it; it returns without doing anything when no merchant is selected or its userId is
         * null.
         */
        fun openChatWithMerchant(activity: NorriNoListActivity) {
            activity.selectedMerchant?.let {
                val userId =
                    it.userId?.toInt() ?: return
                // The id goes through toInt and back to a string before addAccountPrefix, so the
                // chat account carries the prefixed numeric form of the userId.
                val contactAccount = userId.toString().addAccountPrefix()
                // Opens the chat route with the account and isNewFriend false; the dialog's
                // onConfirm builds the same request.
                ARouter
                    .getInstance()
                    .build("/module_chat/activity/chatp2p")
                    .withString("chat_account", contactAccount)
                    .withBoolean("isNewFriend", false)
                    .navigation()
            }
        }
    }

    val viewModel: NorriNoListViewModel by viewModels()
    /**
     * Resolved lazily, so the cast on binding runs on first access rather than while the activity
     * is constructed; the response observer toggles it against listView to show the empty state.
     */
    val emptyStateView: ConstraintLayout by lazy { (binding as ChatPanelBinding).inputBar }
    val listView: RecyclerView by lazy { (binding as ChatPanelBinding).messageList }

    lateinit var mAdapter: NorriNoListAdapter
    /**
     * One-based page index; loadData turns it into a row offset, and the response observer uses
     * page 1 to decide between replacing and appending adapter data.
     */
    var currentPage = 1
    val pageSize = 10
    var hasMore = false
    /**
     * Guard against overlapping requests: set by loadData, and cleared only when
     * merchantListResponse emits or when onSearch resets it.
     */
    var isLoading = false
    var searchKeyword = ""
    /**
     * Set by the item action callback and by the dialog's note confirmation; read later when the
     * view-model observers open the chat.
     */
    var selectedMerchant: list? = null

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_coin_merchant_list, null, false)
        // 依次查找必需的子视图，缺失时按其 ID 抛出异常
        var missingId = R.id.cl_Empty
        val emptyLayout = ViewBindings.findChildViewById(view, R.id.cl_Empty) as ConstraintLayout?
        if (emptyLayout != null) {
            missingId = R.id.cl_search_section
            if ((ViewBindings.findChildViewById(view, R.id.cl_search_section) as ConstraintLayout?) != null) {
                missingId = R.id.et_search
                val searchEdit = ViewBindings.findChildViewById(view, R.id.et_search) as EditText?
                if (searchEdit != null) {
                    missingId = R.id.imgEmpty
                    // imgEmpty, cl_search_section, iv_room_search and tvEmpty are only checked for
                    // presence; they are not passed to ChatPanelBinding.
                    if ((ViewBindings.findChildViewById(view, R.id.imgEmpty) as ImageView?) != null) {
                        missingId = R.id.iv_room_search
                        if ((ViewBindings.findChildViewById(view, R.id.iv_room_search) as ImageView?) != null) {
                            // The root is cast only after the earlier checks pass, and it must
                            // itself be a ConstraintLayout or this cast throws.
                            val rootLayout = view as ConstraintLayout
                            missingId = R.id.rv_list
                            val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_list) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = R.id.srl
                                val smartRefreshLayout =
                                    ViewBindings.findChildViewById(view, R.id.srl) as SmartRefreshLayout?
                                if (smartRefreshLayout != null) {
                                    missingId = R.id.title_bar
                                    val titleBarView = ViewBindings.findChildViewById(view, R.id.title_bar) as View?
                                    if (titleBarView != null) {
                                        // The included title bar is bound as its own
                                        // TitleBarBinding and handed to ChatPanelBinding as one of
                                        // its parts.
                                        val titleBar = TitleBarBinding.bind(titleBarView)
                                        missingId = R.id.tvEmpty
                                        if ((ViewBindings.findChildViewById(view, R.id.tvEmpty) as TextView?) != null) {
                                            missingId = R.id.tv_search
                                            val searchText = ViewBindings.findChildViewById(view, R.id.tv_search) as TextView?
                                            if (searchText != null) {
                                                return ChatPanelBinding(
                                                    rootLayout,
                                                    emptyLayout,
                                                    searchEdit,
                                                    recyclerView,
                                                    smartRefreshLayout,
                                                    titleBar,
                                                    searchText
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
        }
        // Reached only when one of the nested checks fails; missingId then holds the ID of that
        // lookup.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Refresh and load-more each get a NorriNoListListener built with this activity; text changes
     * and the editor action feed the search input handling.
     */
    override fun initListeners() {
        (binding as ChatPanelBinding).refreshLayout.setOnRefreshListener(NorriNoListListener(this))
        (binding as ChatPanelBinding).refreshLayout.setOnLoadMoreListener(NorriNoListListener(this))
        (binding as ChatPanelBinding).inputEdit.addTextChangedListener(SearchTextWatcher(this, 1))
        (binding as ChatPanelBinding).emptyText.setOnClickListener(NorriNoClickListener(this, 0))
        (binding as ChatPanelBinding).inputEdit.setOnEditorActionListener(NorriNoSearchActionListener(this))
    }

    override fun initData() {
        // Each emission ends the in-flight load: isLoading is cleared and both the refresh and
        // load-more animations are finished before the records are inspected.
        viewModel.merchantListResponse.observe(this) { response ->
            isLoading = false
            onEnabledChanged(false)
            val binding = binding as ChatPanelBinding
            binding.refreshLayout.finishRefresh(true)
            binding.refreshLayout.finishLoadMore(true)
            KeyboardUtils.hideSoftInput(binding.inputEdit)
            // A null response is treated like an empty page with hasNext false.
            val list = response?.records ?: emptyList()
            hasMore = response?.hasNext ?: false
            if (list.isEmpty()) {
                // An empty first page clears old rows and shows the empty state; an empty later
                // page keeps the existing rows and only stops further load-more.
                if (currentPage == 1) {
                    mAdapter.setNewData(emptyList())
                    emptyStateView.visibility = View.VISIBLE
                    listView.visibility = View.GONE
                    binding.refreshLayout.setEnableLoadMore(false)
                } else {
                    binding.refreshLayout.setEnableLoadMore(false)
                }
            } else {
                // For example, a page of 10 records with hasNext true keeps load-more on; with
                // hasNext false the footer is disabled and no further page is requested.
                binding.refreshLayout.setEnableLoadMore(hasMore)
                emptyStateView.visibility = View.GONE
                listView.visibility = View.VISIBLE
                // Page 1 replaces the adapter contents, which covers both pull-to-refresh and a
                // new search; later pages are appended.
                if (currentPage == 1) {
                    mAdapter.setNewData(list)
                } else {
                    mAdapter.addData(list)
                }
            }
        }

        // Emits after checkHasSendWhatsappLog; true skips the dialog and goes straight to chat
        // with selectedMerchant.
        viewModel.hasSendWhatsappLog.observe(this) { hasSent ->
            if (hasSent) {
                openChatWithMerchant(this)
            } else {
                selectedMerchant?.let { merchant ->
                    // 尚未发送过，显示联系弹窗
                    val dialog = WhatsAppContactDialog()
                    val args = Bundle().apply {
                        putSerializable("merchantInfo", merchant)
                    }
                    dialog.arguments = args
                    // Note confirmation stores the merchant returned by the dialog and sends the
                    // WhatsApp account; the whatsappSent observer then decides whether to open
                    // chat.
                    dialog.onConfirmWithNote = { merchant, whatsappAccount ->
                        onEnabledChanged(true)
                        selectedMerchant = merchant
                        merchant.userId?.let {
                            viewModel.sendWhatsapp(
                                it.toInt(),
                                whatsappAccount
                            )
                        }
                    }
                    // Plain confirmation navigates with the dialog's merchant directly, bypassing
                    // selectedMerchant and the send step.
                    dialog.onConfirm = { merchant ->
                        // 使用 userId 打开聊天
                        merchant.userId?.let {
                            val userId = it.toInt()
                            val contactAccount = userId.toString().addAccountPrefix()
                            ARouter
                                .getInstance()
                                .build("/module_chat/activity/chatp2p")
                                .withString("chat_account", contactAccount)
                                .withBoolean("isNewFriend", false)
                                .navigation()
                        }
                    }
                    CommonUtils.showDialogSafely(
                        dialog,
                        supportFragmentManager,
                        "WhatsAppContactDialog"
                    )
                }
            }
        }

        // Completes the sendWhatsapp round trip started from the dialog: onEnabledChanged(false)
        // reverses the true set when sending began, and on failure the user stays on the list.
        viewModel.whatsappSent.observe(this) { isSuccess ->
            onEnabledChanged(false)
            if (isSuccess) {
                openChatWithMerchant(this)
            }
        }
        // 初始加载数据
        loadData("", true)
    }

    override fun initViews() {
        val toolbarTitle = (binding as ChatPanelBinding).statusInclude.titleText
        toolbarTitle.text = getString(R.string.text_currency_merchant_trading)
        toolbarTitle.setTextColor(getColor(R.color.color_white))
        (binding as ChatPanelBinding).statusInclude.backImage.setOnClickListener(
            NorriNoClickListener(
                this,
                1
            )
        )
        mAdapter = NorriNoListAdapter()
        val layoutManager = LinearLayoutManager(this)
        (binding as ChatPanelBinding).messageList.layoutManager = layoutManager
        (binding as ChatPanelBinding).messageList.adapter = mAdapter
        // Item taps do nothing; only the action button starts the contact flow.
        mAdapter.onItemClick = { _, _ ->
        }

        // The log check is keyed on cuteId, while the chat later uses userId; a merchant without
        // cuteId is still stored in selectedMerchant but triggers no request.
        mAdapter.onActionClick = { _, merchant ->
            selectedMerchant = merchant
            // 检查用户是否已经发送过 WhatsApp 内容
            merchant.cuteId?.let {
                viewModel.checkHasSendWhatsappLog(it.toInt())
            }
        }
    }

    /**
     * A refresh resets to page 1 and records the keyword; a non-refresh call reuses currentPage as
     * its caller left it.
     */
    fun loadData(keyword: String, isRefresh: Boolean) {
        if (isLoading) return
        isLoading = true
        if (isRefresh) {
            currentPage = INITIAL_STATE + 1
            searchKeyword = keyword
            onEnabledChanged(true)
        }
        // The offset is zero-based: page 1 gives 0, and page 3 gives (3-1)*10 = 20.
        val start = (currentPage - 1) * pageSize
        // The keyword argument is sent, not searchKeyword; on a refresh the two are the same.
        viewModel.searchNorriNo(start, pageSize, keyword)
    }

    /**
     * Only all-digit keywords are searched: "  250 " is trimmed to "250" and accepted, "12a" shows
     * the invalid-argument toast, and an empty box shows a prompt to enter an amount.
     */
    fun onSearch() {
        val keyword = (binding as ChatPanelBinding).inputEdit.text.toString().trim()
        if (keyword.isNotEmpty()) {
            if (keyword.any { !it.isDigit() }) {
                AppHelpers.showToast(R.string.string_invalid_argument)
                return
            }
            currentPage = INITIAL_STATE + 1
            searchKeyword = keyword
            // hasMore stays false until the new response sets it from hasNext.
            hasMore = false
            // isLoading is cleared so loadData's in-flight guard does not drop this search. The
            // view model drops the earlier request, so its response is not shown.
            isLoading = false
            loadData(keyword, true)
        } else {
            AppHelpers.showToast(R.string.lantaren_please_enter_the_amount)
        }
    }

    /**
     * On a press outside the focused EditText's global visible rectangle, compared against the raw
     * touch coordinates, the soft keyboard is hidden.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = android.graphics.Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    KeyboardUtils.hideSoftInput(v)
                }
            }
        }
        // The event is always passed on, so the touch still reaches its target after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev)
    }
}
