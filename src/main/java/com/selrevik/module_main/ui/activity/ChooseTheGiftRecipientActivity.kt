/*
 * Shows a paged list of users to choose as a gift recipient, with a search box that can replace
 * the list with search results. initParams stores the gift extras from the intent and asks the
 * view model for the first page. The two observers registered in initView push results into the
 * shared adapter and switch between the list and the empty layout. pageIndex and isSearching are
 * shared state that decide whether user-list data replaces the adapter contents, is appended to
 * them, or is ignored. Tapping a row routes onward with the tapped item and the same gift extras.
 */
package com.selrevik.module_main.ui.activity

import android.graphics.Rect
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyViewBinding
import app.binding2.SearchPageBinding
import app.model.FollowUserListBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.BaseBindingActivity
import com.example.common.utils.ColorUtils
import com.example.common.utils.ViewUtils
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.selrevik.module_main.ui.adapter.GiftRecipientAdapter
import com.selrevik.module_main.ui.viewmodel.UserListViewModel
import com.selrevik.module_main.ui.activity.ChooseTheGiftRecipientClickListener as ChooseClickListener
import com.selrevik.module_main.ui.activity.ChooseTheGiftRecipientRefreshListener as RefreshLoadMoreListener
import com.selrevik.module_main.ui.activity.EditorActionListener as ChooseEditorActionListener

/**
 * Registered under this path so it can be opened by route; a caller supplies the gift string
 * extras that initParams reads.
 */
@Route(path = "/module_mine/activity/chooseGiftRecipient")
class ChooseTheGiftRecipientActivity : BaseBindingActivity<SearchPageBinding>() {
    /**
     * Page the next user-list result belongs to; DEFAULT_PAGE means the result replaces the
     * adapter data instead of being appended.
     */
    var pageIndex = DEFAULT_PAGE
    /**
     * While true, user-list results are dropped so they cannot overwrite search results shown in
     * the adapter; resetSearch sets it back to false.
     */
    var isSearching = false
    val viewModel: UserListViewModel by viewModels()
    /**
     * These gift fields are filled once from the intent and only read again when a row is tapped,
     * to forward them unchanged.
     */
    var giftName: String? = null
    var giftIcon: String? = null
    var giftDays: String? = null
    var giftId: String? = null
    var langName: String? = null
    var resourceName: String? = null
    companion object {
        const val DEFAULT_PAGE = 0
    }

    /**
     * Inflates the layout without a parent and binds it by hand; any required view that is absent
     * makes this throw instead of returning a partial binding.
     */
    override fun createBinding(inflater: LayoutInflater): SearchPageBinding {
        val view = inflater.inflate(R.layout.module_mine_activity_choose_the_gift_recipient, null, false)
        // Id of the view being looked up, reported when it is missing from the layout
        var id = R.id.btnSearch
        // Each lookup first stores its id in `id`, so when a lookup returns null and leaves the
        // block, `id` names the view that was missing.
        run {
            val btnSearch = view.findViewById<TextView>(id) ?: return@run
            id = R.id.clSearch
            val clSearch = view.findViewById<ConstraintLayout>(id) ?: return@run
            id = R.id.empty_view
            val emptyView = view.findViewById<ConstraintLayout>(id) ?: return@run
            id = R.id.etSearch
            val etSearch = view.findViewById<EditText>(id) ?: return@run
            id = R.id.imgEmpty
            // This lookup and the one for module_mineImageview only make inflation fail when the
            // view is absent; their results are not passed to the binding.
            view.findViewById<ImageView>(id) ?: return@run
            id = R.id.includedUserListTitle
            val includedUserListTitle = view.findViewById<View>(id) ?: return@run
            val titleBinding = EmptyViewBinding.bind(includedUserListTitle)
            id = R.id.module_mineImageview
            view.findViewById<ImageView>(id) ?: return@run
            id = R.id.module_mineImageview2
            val imageView2 = view.findViewById<ImageView>(id) ?: return@run
            id = R.id.module_mineView4
            val view4 = view.findViewById<View>(id) ?: return@run
            id = R.id.rvUserList
            val rvUserList = view.findViewById<RecyclerView>(id) ?: return@run
            id = R.id.srlUserList
            val srlUserList = view.findViewById<SmartRefreshLayout>(id) ?: return@run
            id = R.id.tvFriends
            val tvFriends = view.findViewById<TextView>(id) ?: return@run
            // Because run is inline, this return leaves createBinding itself, so the throw below
            // is skipped whenever every view was found. The binding constructor takes its views by
            // position, so this argument order must match it.
            return SearchPageBinding(
                view as LinearLayout,
                btnSearch,
                clSearch,
                emptyView,
                etSearch,
                titleBinding,
                imageView2,
                view4,
                rvUserList,
                srlUserList,
                tvFriends
            )
        }
        // Reached only after a failed lookup. For example, if etSearch is absent, `id` still holds
        // R.id.etSearch and the message carries that resource name.
        val missingName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingName")
    }

    override fun initView() {
        setStatusBarLightMode(false)
        binding.includeToolbar.tvEmpty.text = getString(R.string.text_choose_the_gift_recipient)
        binding.includeToolbar.tvEmpty.setTextColor(ColorUtils.getColor2(R.color.color_white, this))
        binding.includeToolbar.imgEmpty.setImageResource(R.mipmap.icon_white_back)
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerResults.layoutManager = layoutManager
        binding.recyclerResults.adapter = mGiftAdapter

        // Applies user-list pages only while no search is active, so a late page cannot replace
        // search results.
        viewModel.userList.observe(this){ repeatUseListBean ->
            if (!isSearching)
            {
                val list = repeatUseListBean?.list
                // The first page finishes the pull-to-refresh, replaces the adapter data, and
                // shows the empty layout when the list is null or empty. Later pages are appended,
                // and an empty later page changes nothing.
                if (pageIndex == DEFAULT_PAGE)
                {
                    binding.refreshLayout.finishRefresh(true)
                    if (list.isNullOrEmpty()) {
                        ViewUtils.setVisible(binding.recyclerResults, false)
                        ViewUtils.setVisible(binding.layoutContent, true)
                    } else {
                        ViewUtils.setVisible(binding.recyclerResults, true)
                        ViewUtils.setVisible(binding.layoutContent, false)
                    }
                    mGiftAdapter.setNewInstance(list)

                }
                else{
                    if (!list.isNullOrEmpty()) {
                        mGiftAdapter.addData(list)
                    }
                }
                // Paging continues only when the server reports a next page and this page had
                // items. For example, hasNext true with an empty list still ends load-more, so the
                // list cannot keep requesting empty pages.
                if (repeatUseListBean?.hasNext == true && !list.isNullOrEmpty()) {
                    mGiftAdapter.loadMoreComplete()
                } else {
                    mGiftAdapter.loadMoreEnd()
                }
            }
        }
        // Search results always replace the adapter data, whatever pageIndex is, and also end a
        // pending pull-to-refresh.
        viewModel.searchResults.observe(this){searchResults ->
            binding.refreshLayout.finishRefresh(true)
            // Turns each search hit into the same bean type the user list uses, so one adapter can
            // show both. A null result maps to null, which clears the adapter and shows the empty
            // layout.
            val searchList=searchResults?.map {
                FollowUserListBean.FollowUserBean(it.avatar, null, it.nickname, null, it.userId, it.vipLevel, it.cuteId)
            }as ArrayList<FollowUserListBean.FollowUserBean>?
            mGiftAdapter.setNewInstance(searchList)
            if (!searchList.isNullOrEmpty()) {
                ViewUtils.setVisible(binding.recyclerResults, true)
                ViewUtils.setVisible(binding.layoutContent, false)
            } else {
                ViewUtils.setVisible(binding.recyclerResults, false)
                ViewUtils.setVisible(binding.layoutContent, true)
            }
            // Search results arrive as one batch, so load-more is ended for them.
            mGiftAdapter.loadMoreEnd()
        }
    }

    override fun initParams() {
        giftName=intent.getStringExtra("giftName")
        giftIcon=intent.getStringExtra("giftIcon")
        giftDays=intent.getStringExtra("giftDays")
        giftId=intent.getStringExtra("giftId")
        langName=intent.getStringExtra("langName")
        resourceName=intent.getStringExtra("resourceName")
        // The page is reset before the first request so the observer treats the reply as a fresh
        // list.
        pageIndex = DEFAULT_PAGE
        viewModel.getUserList(pageIndex,1)

    }

    override fun initData() {
        ViewClickUtils.singleClick(binding.includeToolbar.imgEmpty) {
            finish()
        }
        // Both views share one listener class; the number passed tells that listener which view
        // was clicked.
        binding.imageClear.setOnClickListener(ChooseClickListener(this,0))
        binding.textTitle.setOnClickListener(ChooseClickListener(this,1))

        binding.editSearch.addTextChangedListener(object :  TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Clearing the search text while a search is active returns the screen to the first
            // page of the user list.
            override fun afterTextChanged(p0: Editable?) {
                if (p0.isNullOrEmpty() && isSearching) {
                    resetSearch()
                }
            }

        })

        binding.editSearch.setOnEditorActionListener(ChooseEditorActionListener(this, 0))

        // Opens the next screen with the tapped row's bean, cast to Parcelable, plus the six gift
        // extras received by this screen.
        mGiftAdapter.onItemChildClickRouterListener =object :ChooseGiftIOnItemChildClickRouterListener{
            override fun onItemChildClickRouter(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                ARouter.getInstance().build(RouteUtils.ACTIVITY_MINE_CHOOSE_THE_GIFT_SEND)
                    .withParcelable("item",adapter.data[position] as Parcelable)
                    .withString("giftName",giftName)
                    .withString("giftIcon",giftIcon)
                    .withString("giftDays",giftDays)
                    .withString("giftId",giftId)
                    .withString("langName",langName)
                    .withString("resourceName",resourceName)
                    .navigation()
            }

        }

        // Pull-to-refresh and adapter load-more both use the same listener class, built around
        // this activity.
        binding.refreshLayout.setOnRefreshListener(RefreshLoadMoreListener(this))
        mGiftAdapter.setOnLoadMoreListener(RefreshLoadMoreListener(this), binding.recyclerResults)
    }
    /**
     * Restores the non-search state: it shows textEmpty, empties the search field, clears
     * isSearching and requests the first page again.
     */
    fun resetSearch()
    {
        binding.textEmpty.visibility=View.VISIBLE
        binding.editSearch.text.clear()
        isSearching = false
        pageIndex=DEFAULT_PAGE
        viewModel.getUserList(pageIndex,1)

    }
    /**
     * On each ACTION_DOWN outside the visible area of layoutTop, hides the soft keyboard. The
     * event is still passed on, so the touch works normally.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val headRect = Rect()
            binding.layoutTop.getGlobalVisibleRect(headRect)
            if (!headRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.editSearch.windowToken, 0)
            }
        }
        return super.dispatchTouchEvent(event)
    }
    /**
     * Created on first access and then shared by both observers, the item-click setup, load-more
     * and RecipientCallback.
     */
    val mGiftAdapter: GiftRecipientAdapter by lazy {
        GiftRecipientAdapter()
    }

    /** The recipient adapter's row click; it opens the send dialog with this screen's gift extras. */
    class RecipientCallback(val activity: ChooseTheGiftRecipientActivity) {
        /**
         * Each call builds a new ClickDispatcher around the shared adapter and the given item,
         * then fires its click with a null view.
         */
        operator fun invoke(item: Any?) = app.permission.ui.ClickDispatcher(16, activity.mGiftAdapter, item).onClick(null)
    }
}
