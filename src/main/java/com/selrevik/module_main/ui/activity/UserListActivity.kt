/*
 * Shows a paged list of users whose kind comes from the launching intent's "type" extra, and keeps
 * each row's follow state up to date. The view model delivers pages, follow lists, single follow
 * changes and follow events, and the activity watches each one from initView: a page either
 * replaces or extends the adapter's data and starts a repeating follow-state request for that
 * page's user ids. createBinding builds the view binding by hand and fails on the first required
 * view it cannot find. Polling runs from the first non-empty page until onDestroy.
 */
package com.selrevik.module_main.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.ModuleMineActivityUserListBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.BaseBindingActivity
import com.example.common.utils.ColorUtils
import com.example.common.utils.PollingTask
import com.example.common.utils.ViewInsetsUtil
import com.example.common.utils.ViewUtils
import com.example.common.view.videoPhotoView.viewClick
import com.example.common.widget.StatusBarView
import com.example.module_net.response.UserBean
import com.netease.nimlib.m.ScreenHelpers
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.selrevik.module_main.ui.adapter.UserListAdapter
import com.selrevik.module_main.ui.viewmodel.UserListViewModel
import androidx.viewbinding.ViewBindings
import app.binding.TitleBarBinding

@Route(path = "/module_mine/activity/userList")
class UserListActivity : BaseBindingActivity<ModuleMineActivityUserListBinding>() {
    /**
     * Page index of the most recent request; the userList observer treats INITIAL_PAGE as a fresh
     * load and any other value as a page to append.
     */
    var page: Int = 0
    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * User ids of the latest non-empty page only; the observer clears it on every such page, so
     * after pages [A, B] then [C] it holds just [C].
     */
    private val userIds = ArrayList<String>()
    val viewModel: UserListViewModel by viewModels()
    val mUserAdapter: UserListAdapter by lazy { UserListAdapter(type) }
    /**
     * Falls back to 0 when the extra is absent; the adapter is built with this value on first
     * access.
     */
    val type: Int by lazy { intent.getIntExtra("type", 0) }

    /**
     * Each run re-requests follow state for userIds and skips the request while no ids are held.
     */
    private val pollingTask = PollingTask(5000L, tag = "UserListActivity") {
        if (userIds.isNotEmpty()) viewModel.getFollow(userIds)
    }

    override fun initListener() {
        viewClick(binding.includedLayout.backImage){
            finish()
        }
        // A tap on a row opens that user's profile.
        mUserAdapter.setOnItemClickListener(UserListClickListener(this))
        // Pull-to-refresh and load-more each get their own listener instance, all tied to this
        // activity.
        binding.refreshLayout.setOnRefreshListener(UserListClickListener(this))
        mUserAdapter.setOnLoadMoreListener(UserListClickListener(this), binding.recyclerView)
    }

    /**
     * Resets paging before requesting, so a reload always replaces the list rather than appending.
     */
    override fun loadData() {
        page = INITIAL_PAGE
        viewModel.getUserList(page, type)
    }

    /**
     * The layout is inflated with no parent, and its root must be a LinearLayout for the cast
     * below.
     */
    override fun createBinding(inflater: LayoutInflater): ModuleMineActivityUserListBinding {
        val view = inflater.inflate(R.layout.module_mine_activity_user_list, null, false)
        // Bind every required child view; the id of the first missing one is reported below
        var missingId = R.id.empty_view
        val emptyView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.empty_view)
        if (emptyView != null) {
            missingId = R.id.imgEmpty
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.imgEmpty) != null) {
                missingId = R.id.includedUserListTitle
                val titleView = ViewBindings.findChildViewById<View>(view, R.id.includedUserListTitle)
                if (titleView != null) {
                    val titleBinding = TitleBarBinding.bind(titleView)
                    missingId = R.id.rvUserList
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvUserList)
                    if (recyclerView != null) {
                        missingId = R.id.sbv_title_bar
                        // The status bar view is only checked for presence and is not kept in the
                        // binding.
                        if (ViewBindings.findChildViewById<StatusBarView>(view, R.id.sbv_title_bar) != null) {
                            missingId = R.id.srlUserList
                            val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, R.id.srlUserList)
                            if (refreshLayout != null) {
                                return ModuleMineActivityUserListBinding(
                                    view as LinearLayout, emptyView, titleBinding, recyclerView, refreshLayout
                                )
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last view that was looked for, so if rvUserList is absent the
        // message names rvUserList even though the earlier views were found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        // The first child of the content frame gets the insets listener; any exception here is
        // swallowed so the screen still opens.
        try {
            val rootView = findViewById<View>(android.R.id.content)
            val decorView = (rootView as? FrameLayout)?.getChildAt(0)
            (decorView as? ViewGroup)?.let { ViewInsetsUtil.applyInsetsListener(it) }
        } catch (e: Exception) {
            // Failures while applying insets are ignored
        }

        setStatusBarLightMode(false)
        val title = intent.getStringExtra("title")
        binding.includedLayout.titleText.text = title
        // Title text and back icon are both set to white over the default title bar look.
        binding.includedLayout.titleText.setTextColor(ColorUtils.getColor2(R.color.color_white, this))
        binding.includedLayout.backImage.setImageResource(R.mipmap.icon_white_back)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        mUserAdapter.activityRef = ActivityRef(this)
        binding.recyclerView.adapter = mUserAdapter

        // Runs for every delivered page, fresh or appended.
        viewModel.userList.observe(this) { userRecord ->
            val users = userRecord?.list
            if (!users.isNullOrEmpty()) {
                // An empty or null page leaves the previous ids and polling untouched.
                userIds.clear()
                users.forEach { user ->
                    user.userId?.let { userIds.add(it) }
                }
                if (userIds.isNotEmpty()) {
                    viewModel.getFollow(userIds)
                    pollingTask.start()
                }
            }
            // On a fresh load the refresh spinner is closed and the list swaps between recycler
            // and empty view by whether the page had users.
            if (page == INITIAL_PAGE) {
                binding.refreshLayout.finishRefresh(true)
                mUserAdapter.setNewData(users)
                if (!users.isNullOrEmpty()) {
                    ViewUtils.setVisible(binding.recyclerView, true)
                    ViewUtils.setVisible(binding.emptyView, false)
                } else {
                    ViewUtils.setVisible(binding.recyclerView, false)
                    ViewUtils.setVisible(binding.emptyView, true)
                }
            } else {
                if (!users.isNullOrEmpty()) mUserAdapter.addData(users)
            }

            // Paging stops when hasNext is false or null, or when the page is empty even if
            // hasNext is true; otherwise another load-more is allowed.
            if (userRecord?.hasNext != true || users.isNullOrEmpty()) {
                mUserAdapter.loadMoreEnd()
            } else {
                mUserAdapter.loadMoreComplete()
            }
            // The adapter's own empty view is attached once, on the first page delivered.
            if (mUserAdapter.emptyView == null) mUserAdapter.setEmptyView(R.layout.view_empty, binding.recyclerView)
        }

        viewModel.followedUserId.observe(this) { userId ->
            val pos = mUserAdapter.data.indexOfFirst { it.userId === userId }
            // A negative index means the user is not in the list, so nothing is redrawn.
            if (pos >= 0) mUserAdapter.notifyItemChanged(pos)
        }

        // Recomputes every row: a user matched by id gets selected true and the follow's roomId as
        // alias, an unmatched user gets false and null, and a null list clears all rows.
        viewModel.followList.observe(this) { followList ->
            mUserAdapter.data.forEach { user ->
                val follow = followList?.firstOrNull { it.userId == user.userId }
                user.selected = follow != null
                user.localAlias= follow?.roomId
            }
            mUserAdapter.notifyDataSetChanged()
        }
        // Each follow event opens a mutual-follow dialog with both avatars and the other user's
        // name; events without a userId are dropped.
        lifecycleScope.launchWhenCreated {
            viewModel.followEvents.collect { data ->
                val otherUserId = data.userId?:return@collect
                val fragmentManager = supportFragmentManager
                val myAvatar = UserBean.getUserBean()?.getAvatar()
                (ScreenHelpers.routeWithStrings("/module_chat/dialog/mutualFollow", "otherUserId", otherUserId, "myAvatar", myAvatar)
                    .withString("otherAvatar", data.avatar)
                    .withString("otherUserName", data.nickname)
                    .navigation() as DialogFragment)
                    .show(fragmentManager, null)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the repeating follow requests so none run after the screen is gone.
        pollingTask.stop()
    }

    /** The screen the list adapter's buttons act on. */
    class ActivityRef(@JvmField val activity: UserListActivity)
}
