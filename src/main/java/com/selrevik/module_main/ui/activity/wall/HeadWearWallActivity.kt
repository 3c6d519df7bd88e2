/*
 * Shows a user's headwear honor wall as a three-column grid, loading the list for the "userId"
 * intent extra through HeadWearViewModel and rendering whatever its headWearList LiveData emits.
 * Only the owner sees the select/cancel action. Entering select mode selects every item, and the
 * header button submits the selected ids. A success result leaves select mode. Tapping an item
 * opens PreviewHeadWearDialog in fl_preview at the matching page. Scrolling drives a fading
 * title-bar background and a CpMultiListener tied to the header height.
 */
package com.selrevik.module_main.ui.activity.wall

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.BaseBindingActivity
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.ViewUtils.setGone as visibleIf
import com.example.common.view.videoPhotoView.setOnClick
import com.example.module_net.response.UserBean
import com.lantaren.ui.viewmodel.cp.CpMultiListener
import com.selrevik.module_main.ui.adapter.wall.HeadWearWallAdapter
import com.selrevik.module_main.ui.dialog.wall.PreviewHeadWearDialog
import com.selrevik.module_main.ui.viewmodel.wall.HeadWearViewModel
import app.binding.EmptyStateBinding
import app.chat.ScrollFadeListener
import com.gyf.immersionbar.ImmersionBar
import app.ui.binding.ScrollListBinding2
import kotlin.jvm.internal.Ref

/**
 * 头饰荣誉墙 页面
 */
@Route(path = "/module_main/activity/head_wear_wall")
class HeadWearWallActivity : BaseBindingActivity<ScrollListBinding2>() {
    /**
     * Selection cap handed to the adapter and shown as the denominator in the header title.
     */
    private val maxCount = 4
    private val viewModel: HeadWearViewModel by viewModels()

    private val adapter = HeadWearWallAdapter(maxCount).apply {
        selectable = true
    }

    /**
     * loadData reads this, so initView must assign it before loadData runs, or the lateinit access
     * throws.
     */
    private lateinit var userId :String

    override fun createBinding(inflater: LayoutInflater): ScrollListBinding2 {
        return ScrollListBinding2.inflate(inflater)
    }

    override fun loadData() {
        viewModel.getHeadWearList(userId)
    }

    override fun initView() {
        setupWindowInsets(binding.header.rootView as android.view.ViewGroup)
        // A missing extra becomes an empty id, which is still sent to getHeadWearList.
        userId = intent.getStringExtra("userId") ?: ""
        binding.secondItem.actionText.visibleIf(UserBean.getUserBean()?.getId() == userId)
        binding.secondItem.titleText.setText(R.string.text_head_wear_honor_wall)
        binding.firstItem.subtitle.setText(R.string.text_head_wear_wall_title2)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
        // bindTitleBar keeps the bar's bg_view in tvRightMenu; its bgView is the whole bar, back and select included.
        val fade = binding.secondItem.tvRightMenu
        fade.setBackgroundResource(R.color.color_0e0414)
        // Starts fully transparent; the ScrollFadeListener added in initListener drives this same
        // view as the list scrolls.
        fade.alpha = 0f
        viewModel.headWearList.observe(this) {
            binding.firstItem.avatar.loadCircleImageWithDefault(it.avatar)
            binding.firstItem.name.text = it.name
            binding.firstItem.total.setText(getStringRes(R.string.text_total_format).format(it.total))
            val data = it.list
            // The empty view is installed once, only for a non-null empty list; a null list skips
            // it, and later emissions reuse the existing emptyLayout.
            if (data != null && data.isEmpty() && adapter.emptyLayout == null) {
                binding.secondItem.actionText.visibility = View.GONE
                val emptyView = EmptyStateBinding.inflateHonorEmpty(layoutInflater, binding.recyclerView).rootView
                adapter.setEmptyView(emptyView)
            }
            adapter.setNewData(it.list)
        }
        viewModel.loading.observe(this) {
            showLoading(it)
        }
        viewModel.submitSuccess.observe(this){
            // A true result disables the confirm button before select mode is left.
            updateConfirmButton(!it)
            setSelectMode(false)
        }
    }

    override fun initListener() {
        //监听滚动
        binding.recyclerView.addOnScrollListener(ScrollFadeListener(binding.secondItem.tvRightMenu))
        //监听取消
        binding.secondItem.closeIcon.setOnClick {
            finish()
        }
        //选择取消点击
        binding.secondItem.actionText.setOnClick {
            // ivBack visibility, toggled only in setSelectMode, acts as the select-mode flag.
            val isSelect = binding.header.ivBack.visibility == View.VISIBLE
            setSelectMode(!isSelect)
            // Entering select mode selects all items, so this re-enables confirm when there is
            // anything to select; leaving clears the selection, so the size is 0 then.
            if (adapter.selectedIds.size > 0) {
                updateConfirmButton(true)
            }
        }
        adapter.selectionListener = { count, isFull ->
            binding.header.tvTitle.text = "($count/$maxCount)"
            updateConfirmButton(!isFull)
        }
        //确认，使用
        binding.header.bgView.setOnClick {
            viewModel.submitHeadWear(adapter.selectedIds)
        }
        adapter.dismissListener = {
            val list = adapter.data
            val info = viewModel.headWearList.value
            val url = info?.avatar
            val showDialog = PreviewHeadWearDialog()
            val isRtl = binding.recyclerView.layoutDirection == View.LAYOUT_DIRECTION_RTL
            showDialog.headWearBean.apply {
                clear()
                if (isRtl) {
                    addAll(list.asReversed())
                    // In RTL the list is reversed, so the index is mirrored: with 5 items, tapped
                    // position 1 becomes page 3.
                    showDialog.pageIndex = list.size - 1 - it
                    showDialog.image = url
                } else {
                    addAll(list)
                    showDialog.pageIndex = it
                    showDialog.image = url
                }
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_preview,showDialog)
                .commitAllowingStateLoss()
        }
        val headHeight = Ref.IntRef()
        // Status-bar height plus 44dp converted to pixels, boxed in an IntRef for CpMultiListener.
        headHeight.element = ImmersionBar.getStatusBarHeight(this) + ScreenUtil.dpToPx(44f)
        binding.scrollView
            .setOnScrollChangeListener(CpMultiListener(6, headHeight, this))
    }


    private fun updateConfirmButton(active: Boolean) {
        binding.header.bgView.run {
            isEnabled = active
            // Disabled state is shown at half opacity.
            alpha = if (active) 1f else 0.5f
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setSelectMode(showEdit: Boolean) {
        val adapter = adapter
        if (showEdit) {
            adapter.selectAll()
            // Shows the plain selected count here, unlike the "(n/max)" form set by
            // selectionListener.
            binding.header.tvTitle.text = "${adapter.selectedIds.size}"
        } else {
            adapter.clearSelection()
        }
        binding.header.ivBack.visibleIf(showEdit)
        binding.header.tvTitle.visibleIf(showEdit)
        // 更新适配器模式
        adapter.setSelectionMode(showEdit)

        // 选择/取消按钮文字
        binding.secondItem.actionText.setText(if (showEdit) R.string.text_Cancel else R.string.text_select)
    }

}
