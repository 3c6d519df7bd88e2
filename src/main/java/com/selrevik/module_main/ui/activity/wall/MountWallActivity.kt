/*
 * Shows one user's mount wall as a three-column grid and lets the viewer pick mounts and submit
 * them through MountViewModel. Tapping an item also plays its animation in the preview player.
 * initView reads userId from the intent, sets up the grid and observes the view model's mount
 * list, loading state and submit result. loadData requests that user's list. initListener wires
 * the clicks, the adapter callbacks and the scroll listeners. The binding and the adapter's
 * selection are shared by the listeners and the companion helpers, and loadData depends on
 * initView having already assigned userId.
 */
package com.selrevik.module_main.ui.activity.wall

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyStateBinding
import bindings.SectionBinding
import giftmessage.BottomBarBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.BaseBindingActivity
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.ViewUtils.setGone
import com.example.common.view.videoPhotoView.ViewClickUtils.onClick
import com.example.common.widget.GradientTextView
import com.example.common.widget.playresource.ChatAnimTypeEnum
import com.example.common.widget.playresource.ChatPlayResourceData
import com.example.common.widget.playresource.PlayMp4SvgaResourceView
import com.example.module_net.response.UserBean
import com.lantaren.ui.viewmodel.cp.CpMultiListener
import com.selrevik.module_main.ui.adapter.wall.MountWallAdapter
import com.selrevik.module_main.ui.viewmodel.wall.MountViewModel
import com.selrevik.module_main.widgets.CustomizedCarFetchResource
import com.selrevik.module_main.widgets.ImageFrameLayout
import kotlin.jvm.internal.Ref
import androidx.viewbinding.ViewBindings
import app.ui.binding.PlayerPageBinding
import app.chat.ScrollFadeListener
import com.gyf.immersionbar.ImmersionBar

/** 坐骑荣誉墙页面 */
@Route(path = "/module_main/activity/mount_wall")
class MountWallActivity : BaseBindingActivity<PlayerPageBinding>() {

    /**
     * Assigned only in initView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userId: String
    /**
     * Passed to the adapter and used as the denominator of the selection label, so three picks
     * show as "(3/4)".
     */
    private val maxCount = 4
    private val viewModel: MountViewModel by viewModels()

    /**
     * Built when the activity is constructed, so the listeners and companion helpers can reach it
     * before any data arrives.
     */
    private val adapter = MountWallAdapter(maxCount).apply {
        selectable = true
    }


    /**
     * Inflated without a parent, and the root is cast to ConstraintLayout, so the layout's root
     * must be that type.
     */
    override fun createBinding(inflater: LayoutInflater): PlayerPageBinding {
        val view = inflater.inflate(R.layout.module_main_activity_wall_mount_medal, null, false)
        // Looks up every required child view; the last id tried is reported if one is missing
        var id = R.id.botom_bar
        val bottomBarView = ViewBindings.findChildViewById<View>(view, R.id.botom_bar)
        if (bottomBarView != null) {
            val bottomBar = BottomBarBinding.bind(bottomBarView)
            id = R.id.ic_head_view
            val headView = ViewBindings.findChildViewById<View>(view, R.id.ic_head_view)
            if (headView != null) {
                val head = SectionBinding.bindHeader(headView)
                id = R.id.nsvScroll
                val scrollView = ViewBindings.findChildViewById(view, R.id.nsvScroll) as NestedScrollView?
                if (scrollView != null) {
                    id = R.id.preview_mount
                    val svgaView = ViewBindings.findChildViewById(view, R.id.preview_mount) as PlayMp4SvgaResourceView?
                    if (svgaView != null) {
                        id = R.id.rv_mount_wall
                        val list = ViewBindings.findChildViewById(view, R.id.rv_mount_wall) as RecyclerView?
                        if (list != null) {
                            id = R.id.title_bar
                            val titleBarView = ViewBindings.findChildViewById<View>(view, R.id.title_bar)
                            if (titleBarView != null) {
                                val titleBar = SectionBinding.bindTitleBar(titleBarView)
                                return PlayerPageBinding(
                                    view as ConstraintLayout, bottomBar, head, scrollView, svgaView,
                                    list, titleBar
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/name" form of the id that failed, which
        // goes into the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        // The same tvRightMenu view is made transparent in initView before this listener receives
        // it.
        val scrollListener = ScrollFadeListener(binding.secondSection.tvRightMenu)
        binding.list.addOnScrollListener(scrollListener)

        onClick(binding.secondSection.ivBack as ImageView) { finish() }

        // The current mode is read from whether controls.ivBack is visible, then flipped; if any
        // ids are still selected afterwards, the submit button is enabled.
        onClick(binding.secondSection.tvTitle as TextView) {
            val isSelectMode = (binding.controls.ivBack as ConstraintLayout).isVisible
            setSelectMode(this, !isSelectMode)
            if (adapter.selectedIds.isNotEmpty()) {
                setSelectButtonState(this, true)
            }
        }

        // Receives the selected count and a flag, and the button is enabled when the flag is
        // false; for example, size 2 with false shows "(2/4)" and enables submitting.
        adapter.selectionListener = { size, isSelected ->
            (binding.controls.tvTitle as TextView).text = "($size/$maxCount)"
            setSelectButtonState(this, !isSelected)
        }

        // controls.bgView acts as the submit button and sends the adapter's current selectedIds.
        onClick(binding.controls.bgView as TextView) {
            viewModel.submitMount(adapter.selectedIds)
        }

        // Receives an item position. The extension is the text after the last '.', so "a.svga"
        // gives "svga" and a URL with no dot gives "". A missing item or URL plays an empty URL,
        // and customized items also get a CustomizedCarFetchResource.
        adapter.dismissListener = {
            val data = adapter.getItem(it)
            val carResource = if (data?.customized == true) {
                val ext = data.resourceUrl?.let { url -> url.substringAfterLast('.', "") } ?: ""
                val resourceUrl = data.resourceUrl ?: ""
                ChatPlayResourceData(
                    resourceUrl, ChatAnimTypeEnum.fromExtension(ext), CustomizedCarFetchResource(this)
                )
            } else {
                val ext = data?.resourceUrl?.let { url -> url.substringAfterLast('.', "") } ?: ""
                val resourceUrl = data?.resourceUrl ?: ""
                ChatPlayResourceData(resourceUrl, ChatAnimTypeEnum.fromExtension(ext))
            }
            binding.svgaView.run {
                // Clears the player before the new resource is started.
                clearAll()
                playItem(carResource)
            }
        }

        // The offset is the status-bar height plus 44dp; with a 24px status bar at density 3 that
        // is 24 + 132 = 156px.
        val titleHeightTop = Ref.IntRef()
        titleHeightTop.element = ImmersionBar.getStatusBarHeight(this@MountWallActivity) + ScreenUtil.dpToPx(44f)
        binding.scrollView.setOnScrollChangeListener(
            CpMultiListener(
                8,
                titleHeightTop,
                this@MountWallActivity
            )
        )

    }

    override fun loadData() {
        viewModel.getMountList(userId)
    }

    /**
     * setupWindowInsets is applied to the root before any content is configured.
     */
    override fun initView() {
        setupWindowInsets(binding.controls.rootView as ConstraintLayout)
        // A missing extra becomes "". The next line sets the toggle's visibility according to
        // whether the logged-in user's id equals this userId.
        userId = intent.getStringExtra("userId") ?: ""

        (binding.secondSection.tvTitle as TextView).setGone(UserBean.getUserBean()?.getId() == userId)
        (binding.secondSection.tvSubtitle as TextView).setText(R.string.text_vehicle_honor_wall)
        (binding.firstSection.tvRightMenu as AppCompatTextView).setText(R.string.text_vehicles_wall_title2)

        // A span count of 3 puts three mounts on each row.
        val layoutManager = GridLayoutManager(this, 3)
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter


        // Starts fully transparent; only the scroll listener attached in initListener changes it
        // afterwards.
        binding.secondSection.tvRightMenu.setBackgroundResource(R.color.color_040614)
        binding.secondSection.tvRightMenu.alpha = 0f




        // Each emission refills the header with the avatar, the name and the total, which is
        // formatted through text_total_format.
        viewModel.mountList.observe(this) {
            (binding.firstSection.ivBack as ImageView).loadCircleImageWithDefault(it.avatar)
            (binding.firstSection.tvTitle as TextView).text = it.name
            (binding.firstSection.tvSubtitle as GradientTextView).text =
                String.format(getStringRes(R.string.text_total_format), it.total)

            // Runs only when the list is non-null and empty and no empty view exists yet, so the
            // empty state is built once; the select toggle is hidden because there is nothing to
            // pick.
            if (it.list?.isEmpty() == true && adapter.emptyView == null) {
                (binding.secondSection.tvTitle as TextView).visibility = View.GONE
                adapter.setEmptyView(ImageFrameLayout(this@MountWallActivity).apply {
                    setImageId(R.mipmap.honor_wall_mount_empty_ic)
                })
                val emptyView = EmptyStateBinding.inflateHonorEmpty(layoutInflater,binding.list)
                adapter.setEmptyView(emptyView.root)
            }
            // Runs on every emission, including a null list.
            adapter.setNewData(it.list)
        }

        // Forwards the view model's loading flag to the base activity's loading indicator.
        viewModel.loading.observe(this) {
            showLoading(it)
        }

        // After a submit result, the button is set to the opposite of the result and select mode
        // is left, which clears the selection.
        viewModel.submitSuccess.observe(this) {
            setSelectButtonState(this, !it)
            setSelectMode(this, false)
        }

    }

    /**
     * The helpers take the activity as a parameter and reach its binding and adapter through it.
     */
    companion object {

        /** * 设置选择按钮状态 */
        private fun setSelectButtonState(activity: MountWallActivity, isEnable: Boolean) {
            (activity.binding.controls.bgView as TextView).run {
                isEnabled = isEnable
                // A disabled button is drawn at half opacity.
                alpha = if (isEnable) 1f else 0.5f
            }
        }

        /** 控制全选/取消选择模式 */
        private fun setSelectMode(activity: MountWallActivity, selectMode: Boolean) {
            val binding = activity.binding
            val adapter = activity.adapter
            // Entering the mode selects everything and shows the count; leaving it clears the
            // selection.
            if (selectMode) {
                adapter.selectAll()
                (binding.controls.tvTitle as TextView).text = adapter.selectedIds.size.toString()
            } else {
                adapter.clearSelection()
            }

            (binding.controls.ivBack as ConstraintLayout).setGone(selectMode)
            (binding.controls.tvTitle as TextView).setGone(selectMode)
            // The adapter is switched only after its selection has been changed above.
            adapter.setSelectionMode(selectMode)
            (binding.secondSection.tvTitle as TextView).setText(
                if (selectMode) R.string.text_Cancel
                else R.string.text_select
            )

        }
    }
}
