/*
 * Shows a paged, pull-to-refresh list of users with three tabs and a keyword search. Every load
 * goes through viewModel.getRelationUserList(page, type, keyword), and one observer of
 * relationUserList either replaces or appends the list. The fields tabType, page and searching are
 * shared state: each trigger sets them before asking for data, and the observer reads page to
 * decide how to apply the result. Refresh and load-more rebuild their request from these fields,
 * so they keep following whatever tab or search was active last.
 */
package com.selrevik.module_main.ui.activity

import kotlin.reflect.showToast
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.LoginFormBinding
import app.model.FollowUserListBean
import app.permission.ui.ClickDispatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ViewUtils.setGone
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.StatusBarView
import com.net.retrofit.bean.MallBean
import com.net.retrofit.bean.Price
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.base.BaseActivity
import com.selrevik.module_main.ui.adapter.RedeemSendGoodsAdapter
import com.selrevik.module_main.ui.viewmodel.RedeemSendGoodsViewModel

@Route(path = "/module_mine/activity/redeem")
class RedeemSendGoodsActivity : BaseActivity<LoginFormBinding>() {
    // Tabs are 1, 2 and 3; a keyword search loads with type 4
    var tabType = 1
    /**
     * Page index of the last request. The observer treats DEFAULT_INDEX as a fresh first page, so
     * every new query must reset it before requesting.
     */
    var page = DEFAULT_INDEX
    /**
     * True while a keyword search is the active query. Refresh and load-more then send type 4 with
     * the trimmed input text, and clearing the input reverts to the current tab.
     */
    var searching = false
    val viewModel by viewModels<RedeemSendGoodsViewModel>()
    val adapter by lazy { RedeemSendGoodsAdapter() }

    var selectedPrice: Price? = null
    var mallBean: MallBean? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initListeners() {
        ViewClickUtils.click(binding.frameContainer) {
            finish()
        }
        ViewClickUtils.click(binding.fourthRow) {
            switchTab(1)
        }
        ViewClickUtils.click(binding.thirdRow) {
            switchTab(2)
        }
        ViewClickUtils.click(binding.secondRow) {
            switchTab(3)
        }
        ViewClickUtils.click(binding.closeButton) {
            resetSearch()
        }
        ViewClickUtils.click(binding.titleText) {
            val text = binding.inputField.text.toString().trim()
            if (text.isEmpty()) {
                showToast(R.string.text_enter_keyword)
                return@click
            }
            // The flag and page are set before the request so that a later pull-to-refresh or
            // load-more repeats this search instead of the tab query.
            searching = true
            page = DEFAULT_INDEX
            // firstRow stays hidden for as long as the search is active. Only resetSearch makes it
            // visible again.
            binding.firstRow.visibility = View.GONE
            viewModel.getRelationUserList(page, 4, text)
        }
        // 处理软键盘搜索事件
        binding.inputField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Mirrors the titleText click path. The search action is consumed (returns true)
                // even when the keyword is empty, so the keyboard does not act on it further.
                val text = binding.inputField.text.toString().trim()
                if (text.isNotEmpty()) {
                    searching = true
                    page = DEFAULT_INDEX
                    binding.firstRow.visibility = View.GONE
                    viewModel.getRelationUserList(page, 4, text)
                } else {
                    showToast(R.string.text_enter_keyword)
                }
                return@setOnEditorActionListener true
            }
            false
        }
        binding.inputField.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Erasing the text by hand while a search is active falls back to the tab list.
                // Because switchTab and resetSearch clear searching before clearing the text,
                // their own clear does not re-enter resetSearch.
                if (s.isNullOrEmpty() && searching) {
                    resetSearch()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        binding.refreshLayout.setOnRefreshListener {
            page = DEFAULT_INDEX
            // Example: after searching "ann", a pull sends (0, 4, "ann"). On tab 2 with no search,
            // it sends (0, 2, null).
            val type = if (searching) 4 else tabType
            val keyword = if (type == 4) {
                binding.inputField.text.toString().trim()
            } else {
                null
            }
            viewModel.getRelationUserList(page, type, keyword)
        }

        adapter.setOnLoadMoreListener({
            // The page is advanced before the request, so the observer sees page > 0 and appends
            // the results instead of replacing them.
            page++
            viewModel.getRelationUserList(
                page,
                if (searching) 4 else tabType,
                if (searching) binding.inputField.text.toString().trim() else null
            )
        }, binding.listView)
        // The adapter reaches the host activity through this listener.
        adapter.listener = object : RedeemSendGoodsAdapter.OnItemClickListener {
            override val activity get() = this@RedeemSendGoodsActivity
            // Sending a gift wraps the adapter and the tapped item in a ClickDispatcher and fires
            // its onClick with no view.
            override fun sendGift(currentItem: FollowUserListBean.FollowUserBean?) = ClickDispatcher(17, adapter, currentItem).onClick(null)
        }

    }

    private fun switchTab(newType: Int) {
        // Tapping the tab that is already selected does nothing and triggers no reload.
        if (tabType == newType) return
        tabType = newType
        page = DEFAULT_INDEX
        // Switching tabs also cancels any search, so the new request always goes out without a
        // keyword.
        searching = false
        binding.inputField.text.clear()
        updateTabColors(tabType)
        viewModel.getRelationUserList(page, tabType, null)
    }

    private fun resetSearch() {
        searching = false
        // searching is cleared before the text, so the TextWatcher's empty-text check does not
        // call resetSearch a second time.
        binding.inputField.text.clear()
        page = DEFAULT_INDEX
        binding.firstRow.visibility = View.VISIBLE
        viewModel.getRelationUserList(page, tabType, null)
    }

    override fun initViews() {
        setSystemBarsLight(isLight = false)
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = adapter
        updateTabColors(1)
        // One observer serves every load path. It relies on page still holding the index that was
        // requested.
        viewModel.relationUserList.observe(this) { response ->
            binding.refreshLayout.finishRefresh()
            val list = response?.list
            // The first page replaces the adapter data and turns load-more back on. Later pages
            // append only when they are non-empty.
            if (page == DEFAULT_INDEX) {
                binding.refreshLayout.setEnableLoadMore(true)
                adapter.setNewData(list)
            } else {
                if (list != null && list.isNotEmpty()) {
                    adapter.addData(list)
                }
            }
            // Whether the list is empty is judged on this response's list alone. listView and
            // codeContainer receive opposite flags from that result.
            val entitiesEmpty = list.isNullOrEmpty()
            binding.listView.setGone(!entitiesEmpty)
            binding.codeContainer.setGone(entitiesEmpty)
            // Paging stays open only while the server reports hasNext and the page actually
            // returned rows. A null response or an empty page ends load-more.
            val hasNext = response?.hasNext == true
            if (hasNext && !entitiesEmpty) {
                adapter.loadMoreComplete()
            } else {
                adapter.loadMoreEnd()
            }
        }
    }

    override fun initData() {
        // The safe casts leave these fields null when an extra is missing or has another type. The
        // initial load then requests page 0 of tab 1 with no keyword.
        mallBean = intent?.getSerializableExtra("mallBean") as? MallBean
        selectedPrice = intent?.getSerializableExtra("selectedPrice") as? Price
        viewModel.getRelationUserList(page, tabType, null)
    }

    /**
     * The selected tab's text gets the 0xFFF5C35F color and the others get -1. Exactly one divider
     * is visible; the rest stay INVISIBLE, so they keep their layout space.
     */
    private fun updateTabColors(selectedType: Int) {
        binding.hintText.setTextColor(if (selectedType == 1) 0xFFF5C35F.toInt() else (-1))
        binding.agreementText.setTextColor(if (selectedType == 2) 0xFFF5C35F.toInt() else (-1))
        binding.submitText.setTextColor(if (selectedType == 3) 0xFFF5C35F.toInt() else (-1))

        binding.dividerBottom.visibility = if (selectedType == 1) View.VISIBLE else View.INVISIBLE
        binding.dividerMiddle.visibility = if (selectedType == 2) View.VISIBLE else View.INVISIBLE
        binding.dividerTop.visibility = if (selectedType == 3) View.VISIBLE else View.INVISIBLE
    }

    override fun inflateBinding(inflater: LayoutInflater): LoginFormBinding {
        val view = inflater.inflate(R.layout.module_mine_redeem_send_goods, null, false)
        // Each required view is looked up in turn; the last id tried names the missing one
        var id = R.id.btnSearch
        // id is updated before each lookup. If any findViewById returns null, the early
        // return@bind exits this block and control falls through to the throw below, which reports
        // the resource name of the last id tried. Some of these views are only checked for
        // presence and are never passed to the binding.
        run bind@{
            val btnSearch = view.findViewById<TextView>(id) ?: return@bind
            id = R.id.clSearch
            val clSearch = view.findViewById<ConstraintLayout>(id) ?: return@bind
            id = R.id.clTitle
            view.findViewById<ConstraintLayout>(id) ?: return@bind
            id = R.id.empty_view
            val emptyView = view.findViewById<ConstraintLayout>(id) ?: return@bind
            id = R.id.etSearch
            val etSearch = view.findViewById<EditText>(id) ?: return@bind
            id = R.id.flTitleBack
            val flTitleBack = view.findViewById<FrameLayout>(id) ?: return@bind
            id = R.id.imgEmpty
            view.findViewById<ImageView>(id) ?: return@bind
            id = R.id.imgTitleBack
            view.findViewById<ImageView>(id) ?: return@bind
            id = R.id.llTabContainer
            val llTabContainer = view.findViewById<LinearLayout>(id) ?: return@bind
            id = R.id.llTabFollowers
            val llTabFollowers = view.findViewById<LinearLayout>(id) ?: return@bind
            id = R.id.llTabFollowing
            val llTabFollowing = view.findViewById<LinearLayout>(id) ?: return@bind
            id = R.id.llTabFriends
            val llTabFriends = view.findViewById<LinearLayout>(id) ?: return@bind
            id = R.id.module_mineImageview
            view.findViewById<ImageView>(id) ?: return@bind
            id = R.id.module_mineImageview2
            val mineImageview2 = view.findViewById<ImageView>(id) ?: return@bind
            id = R.id.module_mineView4
            val mineView4 = view.findViewById<View>(id) ?: return@bind
            id = R.id.rvUserList
            val rvUserList = view.findViewById<RecyclerView>(id) ?: return@bind
            id = R.id.sbv_title_bar
            view.findViewById<StatusBarView>(id) ?: return@bind
            id = R.id.srlUserList
            val srlUserList = view.findViewById<SmartRefreshLayout>(id) ?: return@bind
            id = R.id.tvTabFollowers
            val tvTabFollowers = view.findViewById<TextView>(id) ?: return@bind
            id = R.id.tvTabFollowing
            val tvTabFollowing = view.findViewById<TextView>(id) ?: return@bind
            id = R.id.tvTabFriends
            val tvTabFriends = view.findViewById<TextView>(id) ?: return@bind
            id = R.id.tvTitle
            view.findViewById<TextView>(id) ?: return@bind
            id = R.id.viewTabFollowersIndicator
            val followersIndicator = view.findViewById<View>(id) ?: return@bind
            id = R.id.viewTabFollowingIndicator
            val followingIndicator = view.findViewById<View>(id) ?: return@bind
            id = R.id.viewTabFriendsIndicator
            val friendsIndicator = view.findViewById<View>(id) ?: return@bind
            // This return leaves inflateBinding itself, so the throw runs only when a lookup
            // failed. The root view must be a ConstraintLayout, or the cast throws.
            return LoginFormBinding(
                view as ConstraintLayout,
                btnSearch, clSearch, emptyView, etSearch, flTitleBack,
                llTabContainer, llTabFollowers, llTabFollowing, llTabFriends,
                mineImageview2, mineView4, rvUserList, srlUserList, tvTabFollowers,
                tvTabFollowing, tvTabFriends, followersIndicator, followingIndicator, friendsIndicator
            )
        }
        // Example: if rvUserList is missing, id still holds R.id.rvUserList, and the exception
        // message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only a finger-down is checked. If it lands outside phoneContainer's on-screen bounds
        // (compared in raw screen coordinates), the soft keyboard is hidden.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = binding.phoneContainer
            val outRect = Rect()
            v.getGlobalVisibleRect(outRect)
            if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.inputField.windowToken, 0)
            }
        }
        // The event is always passed on, so the tap still reaches its target view after the
        // keyboard is dismissed.
        return super.dispatchTouchEvent(ev)
    }
}
