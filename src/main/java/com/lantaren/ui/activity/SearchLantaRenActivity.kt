/*
 * Implements a search screen that looks up either one voice room or one user by keyword and shows
 * at most one result card. The typed text is copied into keyword, and doSearch sends it to the
 * view model's room or user search depending on the selected tab. Each of the two LiveData
 * observers registered in initViews clears the shared result container, toggles the empty view and
 * inflates a card for the returned bean. Both result streams write into the same FrameLayout, so
 * whichever emits last is what the screen shows. Tapping a card opens the room check flow or the
 * user's profile route.
 */
package com.lantaren.ui.activity

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.EnterLantaRenUtils
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadDefaultCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.loadRoundedImageWithPlaceholder
import com.example.common.utils.loadRoundedResourceImage as loadRoundedResourceImageDefault
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.GradientTextView
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.StatusBarView
import com.example.common.widget.LantaRenUserMedalView
import com.blankj.utilcode.util.KeyboardUtils
import com.lantaren.base.BaseActivity
import com.lantaren.ui.viewmodel.SearchLantaRenViewModel
import app.binding.EmptyStateBinding
import app.country.FlagResolver
import androidx.viewbinding.ViewBindings
import app.lantaren.binding.InputPanelBinding

/**
 * 语音房间搜索页面
 *
 * 提供房间和用户搜索功能，支持关键词搜索和标签切换
 * 集成ViewModel进行数据管理
 */
@Route(path = "/module_lantaren/activity/search")
class SearchLantaRenActivity : BaseActivity<InputPanelBinding>() {

    /**
     * Obtained through the activity-scoped viewModels delegate, so it is created lazily on first
     * access and survives configuration changes; its two result LiveData are observed in
     * initViews.
     */
    private val viewModel: SearchLantaRenViewModel by viewModels()
    /**
     * Selects which view-model search doSearch calls; it starts true, so the room tab is the
     * initial selection once updateTabSelection runs at the end of initViews.
     */
    private var isRoomMode = true
    /**
     * Public and mutable, so code outside this class can assign it before calling doSearch; the
     * search button handler overwrites it from the input field.
     */
    var keyword: String = ""

    /**
     * Fallback announcement strings; a room without an announcement shows one of these four,
     * picked at random each time a room card is built.
     */
    private val tipResIds = arrayListOf<Int>(
        R.string.lantaren_text_room_notice_null_tips_1,
        R.string.lantaren_text_room_notice_null_tips_2,
        R.string.lantaren_text_room_notice_null_tips_3,
        R.string.lantaren_text_room_notice_null_tips_4
    )

    /**
     * 创建绑定对象
     * 
     * @param inflater 布局填充器
     * @return 绑定对象
     */
    override fun inflateBinding(inflater: LayoutInflater): InputPanelBinding {
        // Inflated with a null parent and attachToRoot false, so the root keeps no parent layout
        // params until the base activity attaches it.
        val view = inflater.inflate(R.layout.lantaren_activity_search_room, null, false)
        // Each required child is looked up by id and a missing one fails fast with a
        // NullPointerException that names the resource, instead of a later null dereference.
        val btnClear = ViewBindings.findChildViewById(view, R.id.btn_clear) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_clear))
        val edtSearch = ViewBindings.findChildViewById(view, R.id.edt_search) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.edt_search))
        val emptyview = ViewBindings.findChildViewById<View>(view, R.id.emptyview)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.emptyview))
        val emptyBinding = EmptyStateBinding.bind(emptyview)
        val flSearchResult = ViewBindings.findChildViewById(view, R.id.fl_search_result) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fl_search_result))
        val ivBack = ViewBindings.findChildViewById(view, R.id.iv_back) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_back))
        // The tab row and status bar view are only checked for presence; neither is passed to the
        // binding.
        ViewBindings.findChildViewById(view, R.id.ll_tab) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_tab))
        ViewBindings.findChildViewById(view, R.id.sbv_title_bar) as StatusBarView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.sbv_title_bar))
        val tvFilterRoom = ViewBindings.findChildViewById(view, R.id.tv_filter_room) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_filter_room))
        val tvFilterUser = ViewBindings.findChildViewById(view, R.id.tv_filter_user) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_filter_user))
        val tvSearch = ViewBindings.findChildViewById(view, R.id.tv_search) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_search))
        // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
        // otherwise.
        return InputPanelBinding(
            view as ConstraintLayout, btnClear, edtSearch, emptyBinding,
            flSearchResult, ivBack, tvFilterRoom, tvFilterUser, tvSearch
        )
    }

    /**
     * 初始化事件监听器
     * 设置各种交互事件的响应逻辑
     */
    override fun initListeners() {
        mBinding.sendImage.setOnClickListener(SearchClickListener(this, 0))
        // The order matters here: the field text is read into keyword before doSearch, so the
        // search uses what is currently typed; the keyboard is hidden afterwards.
        ViewClickUtils.setOnClick(mBinding.tvSearch) {
            keyword = mBinding.edtSearch.text.toString()
            doSearch()
            KeyboardUtils.hideSoftInput(mBinding.edtSearch)
        }

        // The editor-action listener gets this activity, so through the public keyword and
        // doSearch it can drive the same search as the button.
        mBinding.edtSearch.setOnEditorActionListener(
            SearchEditorActionListener(
                this
            )
        )
        // Switching tabs updates the selection and immediately re-runs the search with the stored
        // keyword; with an empty keyword only the selection changes.
        ViewClickUtils.setOnClick(mBinding.tvFilterRoom) {
            isRoomMode = true
            updateTabSelection()
            doSearch()
        }

        ViewClickUtils.setOnClick(mBinding.tvFilterUser) {
            isRoomMode = false
            updateTabSelection()
            doSearch()
        }

        mBinding.iconImage.setOnClickListener(SearchClickListener(this, 1))
    }

    /**
     * 更新标签选中状态
     * 根据当前模式更新房间和用户标签的选中状态
     */
    private fun updateTabSelection() {
        // The two tabs always get opposite selected states, derived from the single isRoomMode
        // flag.
        mBinding.tvFilterRoom.isSelected = isRoomMode
        mBinding.tvFilterUser.isSelected = !isRoomMode
    }

    /**
     * 执行搜索操作
     * 根据当前模式（房间/用户）调用相应的搜索方法
     */
    fun doSearch() {
        // Guards against sending an empty query. Text is not trimmed, so a keyword of only spaces
        // is non-empty and is still searched.
        if (keyword.isEmpty()) return
        if (isRoomMode) {
            viewModel.searchRoom(keyword)
        } else {
            viewModel.searchUser(keyword)
        }
    }

    override fun initData() {
    }

    /**
     * 初始化视图
     * 设置页面基本属性，绑定ViewModel数据观察，更新标签状态和聚焦输入框
     */
    override fun initViews() {
        setSystemBarsLight(false)
        resetContentLayout()

        // Observed with this activity as lifecycle owner, so updates arrive only while it is at
        // least started and stop when it is destroyed.
        viewModel.searchRoomResult.observe(this) { roomBean ->
            Log.e("", "setRoomInfo bean = $roomBean")

            // Clearing first keeps at most one card in the container, replacing either a previous
            // room card or a user card.
            mBinding.flSearchResult.removeAllViews()

            // The empty view's visibility is toggled by whether the bean is null; a null emission
            // therefore leaves the container empty and only changes this view.
            ViewUtils.setGone(
                mBinding.emptyview.root, roomBean == null
            )
            roomBean?.let { info ->
                val emptyRoomView = layoutInflater.inflate(
                    R.layout.lantaren_item_search_room, null, false
                )
                val clLantaRen = ViewBindings.findChildViewById<View>(emptyRoomView, R.id.background)
                    ?: throw NullPointerException("Missing required view with ID: " + emptyRoomView.resources.getResourceName(R.id.background))
                val ivCountry = ViewBindings.findChildViewById(emptyRoomView, R.id.iv_country) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + emptyRoomView.resources.getResourceName(R.id.iv_country))
                val ivLock = ViewBindings.findChildViewById(emptyRoomView, R.id.iv_lock) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + emptyRoomView.resources.getResourceName(R.id.iv_lock))
                val ivOnlineStatus = ViewBindings.findChildViewById(emptyRoomView, R.id.iv_online_status) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + emptyRoomView.resources.getResourceName(R.id.iv_online_status))
                val ivRoomCover = ViewBindings.findChildViewById(emptyRoomView, R.id.iv_room_cover) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + emptyRoomView.resources.getResourceName(R.id.iv_room_cover))
                val ivRoomType = ViewBindings.findChildViewById(emptyRoomView, R.id.iv_room_type) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + emptyRoomView.resources.getResourceName(R.id.iv_room_type))
                val tvOnlineCount = ViewBindings.findChildViewById(emptyRoomView, R.id.tv_online_count) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + emptyRoomView.resources.getResourceName(R.id.tv_online_count))
                val tvRoomMsg = ViewBindings.findChildViewById(emptyRoomView, R.id.tv_room_msg) as MarqueeTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + emptyRoomView.resources.getResourceName(R.id.tv_room_msg))
                val tvRoomName = ViewBindings.findChildViewById(emptyRoomView, R.id.tv_room_name) as MarqueeTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + emptyRoomView.resources.getResourceName(R.id.tv_room_name))
                // The card root must be a ConstraintLayout; it is added before its children are
                // filled, which is allowed because the child references are already held.
                val emptyRoomViewContainer: ConstraintLayout = emptyRoomView as ConstraintLayout
                mBinding.flSearchResult.addView(emptyRoomViewContainer)

                // ossCover
                loadRoundedImageWithPlaceholder(
                    imageView = ivRoomCover,
                    url = info.ossCover,
                    radius = 12f,
                    placeholderRes = R.drawable.bg_default_cover,
                    errorRes = R.drawable.bg_default_cover
                )
                // 国旗
                val flagResId = FlagResolver.getFlagId(this, info.region ?: "")
                // A null region is replaced with an empty string, so the flag lookup always
                // receives a non-null value.
                loadRoundedResourceImageDefault(
                    imageView = ivCountry,
                    resId = flagResId,
                    radius = 4f
                )
                // name
                tvRoomName.text = info.name
                // announcement
                tvRoomMsg.text = if (!info.announcement.isNullOrEmpty()) {
                    // Both null and empty announcements fall through to a random tip; for example,
                    // an announcement equal to the empty string shows one of the four tip strings.
                    info.announcement
                } else getStringRes(tipResIds.random())
                // password
                val isNeedPassword = info.pwd.isNullOrEmpty() // 无需密码
                // The lock icon and the online count receive opposite flags, so whether pwd is set
                // decides which of the two is hidden and which is shown.
                ViewUtils.setGone(
                    ivLock, !isNeedPassword
                )
                ViewUtils.setGone(
                    tvOnlineCount, isNeedPassword
                )
                // onlineNum
                tvOnlineCount.text = info.onlineNum
                // 显示gif图
                loadResourceImageNullable(
                    imageView = ivOnlineStatus, resId = R.mipmap.lantaren_music_playing_anim
                )

                ViewClickUtils.setOnClick(
                    emptyRoomViewContainer
                ) {
                    // A room with a null id yields a card whose click does nothing; otherwise the
                    // id is handed to the room check with the fragment manager and an empty third
                    // argument.
                    info.id?.let {
                        EnterLantaRenUtils.checkLantaRen(
                            supportFragmentManager, it, ""
                        )
                    }
                }
            }

        }

        // Mirrors the room observer, writing into the same container, so a user result replaces
        // any room card and vice versa.
        viewModel.searchUserResult.observe(this) { userBean ->
            mBinding.flSearchResult.removeAllViews()

            ViewUtils.setGone(
                mBinding.emptyview.root, userBean == null
            )

            // 用户信息
            userBean?.let { userInfo ->
                val emptyUserView = layoutInflater.inflate(
                    R.layout.lantaren_item_search_user, null, false
                )
                val ivAvatar = ViewBindings.findChildViewById(emptyUserView, R.id.iv_avatar) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + emptyUserView.resources.getResourceName(R.id.iv_avatar))
                val ivId = ViewBindings.findChildViewById(emptyUserView, R.id.iv_id) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + emptyUserView.resources.getResourceName(R.id.iv_id))
                val ivRegion = ViewBindings.findChildViewById(emptyUserView, R.id.iv_region) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + emptyUserView.resources.getResourceName(R.id.iv_region))
                val tvUserId = ViewBindings.findChildViewById(emptyUserView, R.id.tv_user_id) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + emptyUserView.resources.getResourceName(R.id.tv_user_id))
                val tvUserName = ViewBindings.findChildViewById(emptyUserView, R.id.tv_user_name) as GradientTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + emptyUserView.resources.getResourceName(R.id.tv_user_name))
                val ivGender = ViewBindings.findChildViewById(emptyUserView, R.id.user_info_gender) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + emptyUserView.resources.getResourceName(R.id.user_info_gender))
                val uvMedal = ViewBindings.findChildViewById(emptyUserView, R.id.user_info_medal) as LantaRenUserMedalView?
                    ?: throw NullPointerException("Missing required view with ID: " + emptyUserView.resources.getResourceName(R.id.user_info_medal))
                // 最外层容器
                val emptyUserViewContainer: ConstraintLayout = emptyUserView as ConstraintLayout
                // The gender icon's selected state is true only for an exact, case-sensitive match
                // with "F"; "f" or any other value leaves it unselected.
                ivGender.isSelected = userInfo.gender.equals("F",)
                mBinding.flSearchResult.addView(emptyUserViewContainer)
                // 展示头像
                loadCircleImageWithDefault(
                    view = ivAvatar,
                    url = userInfo.avatar,
                )
                // 国旗
                val flagResId = FlagResolver.getFlagId(this, userInfo.region ?: "")
                loadRoundedResourceImageDefault(
                    imageView = ivRegion,
                    resId = flagResId,
                    radius = 4f
                )
                // 用户名
                tvUserName.text = userInfo.nickname
                // A string template renders a null userId as the text "null", so such a user would
                // show "ID:null".
                tvUserId.text = "ID:${userInfo.userId}"

                // 勋章
                val specialScales = mutableMapOf<String, Float>()
                // Only the VIP badge gets a scale entry, 2f keyed by its URL; the other badges get
                // no entry in this map.
                userInfo.vipLevelUrl?.let { specialScales[it] = 2f }

                // The list is built in the fixed order VIP, wealth, charm, and null URLs are
                // dropped before display. For example, a null VIP URL with wealth and charm
                // present passes two URLs and an empty scale map.
                val imageUrls = listOf(userInfo.vipLevelUrl, userInfo.wealthLevelPicUrl, userInfo.charmLevelPicUrl)
                // The scale map is copied into a LinkedHashMap to match the parameter type the
                // medal view takes.
                uvMedal.showMedalsWithPadding(imageUrls.filterNotNull(), 24f, LinkedHashMap(specialScales))

                ViewClickUtils.setOnClick(
                    emptyUserViewContainer
                ) {
                    // Navigation to the other-user route happens only when userId is non-null,
                    // passing it under the "userId" key.
                    userInfo.userId?.let {
                        AppRouter.navigateWithString(
                            "/module_main/activity/otherUserIfo", "userId", it
                        )
                    }
                }
            }
        }

        // Focuses the input field as soon as the screen is set up.
        mBinding.edtSearch.requestFocus()
        // Runs once here so the tab highlight matches the initial room mode before any tab is
        // tapped.
        updateTabSelection()
    }
}
