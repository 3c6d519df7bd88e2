/*
 * Shows a user's gift wall as a three-column grid and lets the user pick up to maxCount gifts to
 * submit through GiftWallViewModel. createBinding builds the ScrollListBinding by hand from the
 * inflated layout. initView reads the userId extra, sets up the grid and observes the view model.
 * initData wires the clicks, the selection callback and the scroll listeners, and loadData
 * requests the wall for userId. Selection state lives in the adapter, and the activity mirrors it
 * into the header title and the confirm view (header.bgView).
 */
package com.selrevik.module_main.ui.activity.wall

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import giftmessage.BottomBarBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.BaseBindingActivity
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import com.example.common.utils.ViewUtils.setGone as isVisible
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.view.videoPhotoView.bindClick
import com.example.module_net.response.UserBean
import com.lantaren.ui.viewmodel.cp.CpMultiListener
import com.selrevik.module_main.ui.adapter.wall.GiftWallAdapter
import com.selrevik.module_main.ui.viewmodel.wall.GiftWallViewModel
import app.binding.EmptyStateBinding
import app.binding.TitleBarBinding2
import kotlin.jvm.internal.Ref
import androidx.viewbinding.ViewBindings
import app.chat.ScrollFadeListener
import com.gyf.immersionbar.ImmersionBar
import app.ui.binding.ScrollListBinding

/**
 * 礼物列表
 */
@Route(path = "/module_main/activity/gift_wall")
class GiftWallActivity : BaseBindingActivity<ScrollListBinding>() {

    /**
     * Assigned in initView from the intent and read by loadData, so reading it before initView
     * runs throws UninitializedPropertyAccessException.
     */
    lateinit var userId: String
    private val viewModel by viewModels<GiftWallViewModel>()

    /**
     * Selection cap handed to the adapter and shown as the denominator of the header title, for
     * example (2/4).
     */
    val maxCount = 4

    /**
     * Built at construction with selection enabled; selectedIds, selectionListener and selection
     * mode are all driven through this one instance.
     */
    val adapter = GiftWallAdapter(maxCount).apply {
        selectable = true
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Looks up each required child in turn and stops at the first one that is missing, so that
     * child's id goes into the exception instead of a partial binding being returned.
     */
    override fun createBinding(inflater: LayoutInflater): ScrollListBinding {
        val view = inflater.inflate(R.layout.module_main_activity_wall_gift, null, false)
        // id of the child view currently looked up, reported if it is missing
        var id = R.id.botom_bar
        val bottomBarView = ViewBindings.findChildViewById<View>(view, R.id.botom_bar)
        if (bottomBarView != null) {
            val bottomBar = BottomBarBinding.bind(bottomBarView)
            id = R.id.ic_head_view
            val headView = ViewBindings.findChildViewById<View>(view, R.id.ic_head_view)
            if (headView != null) {
                val head = TitleBarBinding2.bindUserInfo(headView)
                id = R.id.nsvScroll
                val scrollView = ViewBindings.findChildViewById(view, R.id.nsvScroll) as NestedScrollView?
                if (scrollView != null) {
                    id = R.id.rv_gift_wall
                    val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_gift_wall) as RecyclerView?
                    if (recyclerView != null) {
                        id = R.id.title_bar
                        val titleBarView = ViewBindings.findChildViewById<View>(view, R.id.title_bar)
                        if (titleBarView != null) {
                            val titleBar = TitleBarBinding2.bindTitleBar(titleBarView)
                            // The root is cast to ConstraintLayout, so the layout's root element
                            // must be of that type.
                            return ScrollListBinding(
                                view as ConstraintLayout,
                                bottomBar,
                                head,
                                scrollView,
                                recyclerView,
                                titleBar
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initData() {

        binding.recyclerView.addOnScrollListener(ScrollFadeListener(binding.bottomPanel.tvRightMenu))
        bindClick(binding.bottomPanel.closeIcon) {
            finish()
        }
        bindClick(binding.bottomPanel.ivBack) {
            binding.apply {
                // The header back icon's visibility acts as the selection-mode flag: if it is
                // visible a tap turns selection off, and if it is hidden a tap turns selection on.
                val bottomBarVisible = header.ivBack.visibility == View.VISIBLE
                setSelectMode(!bottomBarVisible)
                // After the toggle, selectedIds is non-empty only when selection was just turned
                // on by selectAll; turning it off clears the selection and leaves the button state
                // unchanged.
                if (adapter.selectedIds.isNotEmpty()) {
                    updateConfirmButton(true)
                }
            }
        }
        // The adapter calls this with the selected count and a flag; the title becomes, for
        // example, (3/4), and the confirm view is enabled only when the flag is false.
        adapter.selectionListener = { total, max ->
            binding.apply {
                header.tvTitle.text = "(${total}/$maxCount)"
                updateConfirmButton(!max)
            }
        }

        bindClick(binding.header.bgView) {

            // Sends the adapter's currently selected ids; the outcome comes back through
            // submitSuccess.
            viewModel.submitHeadWear(adapter.selectedIds)
        }
        // title bar height: 44dp plus the status bar
        val height = Ref.IntRef()
        val statusBar = ImmersionBar.getStatusBarHeight(this)
        // For example, 44dp at 3x density is 132px, and with a 72px status bar the height is
        // 204px.
        height.element = ScreenUtil.dpToPx(44f) + statusBar
        // The height is wrapped in an IntRef and passed with the activity to CpMultiListener,
        // which receives every scroll change of scrollView.
        binding.scrollView.setOnScrollChangeListener(
            CpMultiListener(5, height, this@GiftWallActivity)
        )
    }

    private fun updateConfirmButton(enabled: Boolean) {
        binding.header.bgView.apply {
            isEnabled = enabled
            // The disabled state is shown at half opacity.
            alpha = if (enabled) 1f else 0.5f
        }
    }

    /**
     * Turning selection on selects all items first, so the title shows the plain count (for
     * example 4 rather than (4/4)); turning it off clears the selection. In both cases the two
     * header views, the adapter mode and the action label follow the flag.
     */
    private fun setSelectMode(enabled: Boolean) = with(binding) {
        if (enabled) {
            adapter.selectAll()
            header.tvTitle.text = adapter.selectedIds.size.toString()
        } else {
            adapter.clearSelection()
        }
        header.ivBack.isVisible(enabled)
        header.tvTitle.isVisible(enabled)
        adapter.setSelectionMode(enabled)
        bottomPanel.actionText.setText(if (enabled) R.string.text_Cancel else R.string.text_select)

    }

    override fun loadData() {
        viewModel.getGiftWallDetail(userId)
    }

    override fun initView() {

        setupWindowInsets(binding.header.root)
        // A missing extra becomes an empty string rather than null.
        userId = intent.getStringExtra("userId").orEmpty()
        // Passes whether the signed-in user's id equals userId; when there is no user bean the
        // comparison is false.
        binding.bottomPanel.ivBack.isVisible(UserBean.getUserBean()?.getId() == userId)

        binding.bottomPanel.titleText.setText(R.string.text_gift_honor_wall)
        binding.topPanel.subtitle.setText(R.string.text_gift_wall_title2)
        binding.bottomPanel.tvRightMenu.apply {
            setBackgroundResource(R.color.color_0e0b03)
            // Starts fully transparent; this view is the one handed to ScrollFadeListener in
            // initData.
            alpha = 0f
        }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter



        viewModel.giftWallDetail.observe(this) { detail ->
            binding.apply {
                topPanel.avatar.loadCircleImageWithDefault(detail.avatar)
                topPanel.name.text = detail.name
                topPanel.total.text =
                    String.format(getStringRes(R.string.text_total_format), detail.giftTotalCount)
            }

            val data = detail.list
            if (data.isNullOrEmpty()) {
                // A non-null empty list hides the selection toggle and adds the empty-state
                // header; the headerLayout check keeps repeated updates from adding it twice, and
                // a null list adds nothing.
                if (data != null && adapter.headerLayout == null) {
                    binding.bottomPanel.ivBack.visibility = View.GONE
                    adapter.addHeaderView(
                        EmptyStateBinding.inflateHonorEmpty(
                            layoutInflater,
                            binding.recyclerView
                        ).root
                    )
                }
            }
            // The adapter receives the list in every case, including null or empty.
            adapter.setList(detail.list)

        }
        viewModel.loading.observe(this, ::showLoading)
        // A true value disables the confirm view; selection mode is then left either way, which
        // clears the selection.
        viewModel.submitSuccess.observe(this) {
            updateConfirmButton(!it)
            setSelectMode(false)
        }
    }
}
