/*
 * Shows one user's medals in a three-column grid and, when the viewer is that user, lets them pick
 * medals and submit the picked ids. The userId read from the intent in initView feeds loadData's
 * request to MedalWallViewModel, whose medalList fills the header and MedalWallAdapter. Selection
 * mode switches the bottom panel and the adapter state together. The adapter's selectionListener
 * updates the count and confirm button, and submitSuccess ends the mode. Two scroll listeners
 * drive the alpha of the title bar's right-menu view.
 */
package com.selrevik.module_main.ui.activity.wall

import app.binding.EmptyStateBinding
import mainbinding.ModuleMainActivityWallMountMedalBinding
import app.chat.ScrollFadeListener
import com.gyf.immersionbar.ImmersionBar
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.BaseBindingActivity
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.ViewUtils.setGone as viewGone
import com.example.common.view.videoPhotoView.setClickListener
import com.example.module_net.response.UserBean
import com.selrevik.module_main.ui.adapter.wall.MedalWallAdapter
import com.selrevik.module_main.ui.viewmodel.wall.MedalWallViewModel

@Route(path = "/module_main/activity/medal_wall")
class MedalsWallActivity : BaseBindingActivity<ModuleMainActivityWallMountMedalBinding>() {

    // 存储 userId
    private lateinit var userId: String

    // ViewModel 实例
    private val viewModel: MedalWallViewModel by viewModels()

    // Adapter 初始化
    private val adapter: MedalWallAdapter = MedalWallAdapter(4).apply { selectable = true }

    // 最大选择数量常量
    private val maxCount = 4

    // 创建视图绑定
    override fun createBinding(inflater: LayoutInflater): ModuleMainActivityWallMountMedalBinding {
        return ModuleMainActivityWallMountMedalBinding.inflate(inflater, null, false)
    }

    // 加载数据
    override fun loadData() {
        // userId is a lateinit set in initView, so this read throws if loadData runs before
        // initView.
        viewModel.getMedalList(userId)
    }

    override fun initView() {
        // Binding 绑定对象
        val binding = binding

        setupWindowInsets(binding.bottomBar.root)
        // 获取 userId 参数
        userId = intent.getStringExtra("userId") ?: ""

        // 仅查看自己的勋章墙时显示选择按钮
        val isCurrentUser = UserBean.getUserBean()?.getId() == userId
        binding.titleBar.ivBack.viewGone(isCurrentUser)
        // 2. 设置标题栏文字
        binding.titleBar.tvSubtitle.setText(R.string.text_medal_honor_wall)
        binding.headBar.tvRightMenu.setText(R.string.text_medal_wall_title2)
        // 3. 配置 RecyclerView
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
        // 设置颜色和透明度
        val tvRightMenu = binding.titleBar.tvRightMenu
        tvRightMenu.setBackgroundResource(R.color.color_0e0b03)
        tvRightMenu.alpha = 0f // 初始状态不显示
        // 观察勋章列表数据
        viewModel.medalList.observe(this) { response ->
            response.apply {
                binding.headBar.tvTitle.loadCircleImageWithDefault(avatar)
                binding.headBar.ivBack.text = name
                binding.headBar.tvSubtitle.text = String.format(getStringRes(R.string.text_total_format), total)
                // The empty view is built and attached only the first time an empty list arrives,
                // because adapter.emptyView is non-null after that; the select button is hidden in
                // that case too. A null list skips this branch.
                if (list?.isEmpty() == true && adapter.emptyView == null) {
                    binding.titleBar.ivBack.visibility = View.GONE
                    val emptyTv = EmptyStateBinding.inflateHonorEmpty(
                        layoutInflater,
                        binding.recyclerView
                    )
                    adapter.setEmptyView(emptyTv.root)
                }
                // Runs on every emission, empty or not, and replaces the adapter's data.
                adapter.setNewData(list)
            }

        }
        // 加载状态观察
        viewModel.loading.observe(this) { loading ->
            showLoading(loading)
        }
        // 5. 监听 ViewModel 数据变化
        viewModel.submitSuccess.observe(this) { isLoading ->
            updateConfirmButton(!isLoading)
            setSelectionMode(false)
        }
    }

    companion object {
        // 默认位置常量
        const val DEFAULT_POSITION = 0
    }

    private fun updateConfirmButton(isEnabled: Boolean) {
        with(binding.bottomBar.confirmButton) {
            this.isEnabled = isEnabled
            alpha = if (isEnabled) 1f else 0.5f
        }
    }

    private fun setSelectionMode(enable: Boolean) {
        with(binding) {
            adapter.apply {
                // Entering the mode calls selectAll and shows selectedIds.size in the count;
                // leaving it calls clearSelection instead.
                if (enable) {
                    selectAll()
                    // The count starts from whatever ids selectAll leaves selected.
                    binding.bottomBar.countText.text = selectedIds.size.toString()
                } else clearSelection()
                bottomBar.selectPanel.viewGone(enable)
                bottomBar.countText.viewGone(enable)
                setSelectionMode(enable)
            }
            // The toggle button reads Cancel while the mode is on and select otherwise.
            titleBar.ivBack.setText(if (enable) R.string.text_Cancel else R.string.text_select)
        }
    }

    override fun initData() {
        with(binding) {

            // 增加监听，控制标题栏显示隐藏
            val titleScrollListener =
                ScrollFadeListener(titleBar.tvRightMenu)
            recyclerView.addOnScrollListener(titleScrollListener)

            //标题栏点击事件
            titleBar.tvTitle.setClickListener { finish() }
            //选择功能按钮
            titleBar.ivBack.setClickListener {
                // The panel's visibility serves as the mode flag: visible means on, so each tap
                // switches to the opposite mode.
                setSelectionMode(!bottomBar.selectPanel.isVisible)
                // After the switch, a non-empty selection re-enables confirm.
                if (adapter.selectedIds.isNotEmpty()) updateConfirmButton(true)
            }
            // 监听 勋章选择
            adapter.selectionListener = { position, itemIsSelect ->
                bottomBar.countText.text = "($position/$maxCount)"
                updateConfirmButton(!itemIsSelect)
            }
            // 确认按钮
            bottomBar.confirmButton.setClickListener {
                // Sends the adapter's current selectedIds; the outcome comes back through
                // submitSuccess.
                viewModel.submitSelectMedal(adapter.selectedIds)
            }

            //监听滑动修改背景透明度
            var topY = ImmersionBar.getStatusBarHeight(this@MedalsWallActivity) + ScreenUtil.dpToPx(44f)
            scrollView.setOnScrollChangeListener(
                androidx.core.widget.NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    // 滚动到 topY 及以上时 alpha=1
                    val alpha = minOf(scrollY.toFloat() / topY, 1f)
                    // 设置背景透明度
                    titleBar.tvRightMenu.alpha = alpha
                }
            )

        }
    }
}
