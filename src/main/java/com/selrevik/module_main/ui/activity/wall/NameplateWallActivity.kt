/*
 * Shows a user's nameplate wall in a two-column grid and, when the viewer's own id matches, lets
 * them pick nameplates against a limit of six and submit the selection. initView reads the userId
 * extra, sets up the grid and observes the view model's list, submitting and success data.
 * initListener wires the edit toggle, the selection count callback, the confirm button and the
 * title bar fades. initData then requests the list for that userId, so initView must run before
 * it. Select mode has no flag of its own: the bottom bar's visibility is the state, and
 * setSelectMode keeps the bar, the adapter mode and the edit label in step.
 */
package com.selrevik.module_main.ui.activity.wall

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.EmptyStateBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.BaseBindingActivity
import com.example.common.utils.ScreenUtil
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadDefaultCircleImage as loadCircleImageWithDefault
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.module_net.response.UserBean
import com.selrevik.module_main.ui.adapter.wall.NameplateWallAdapter
import com.selrevik.module_main.ui.viewmodel.wall.NameplateViewModel
import com.selrevik.module_main.widgets.WallItemDecoration
import databinding.ModuleMainActivityWallNameplateBinding
import app.chat.ScrollFadeListener
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/module_main/activity/nameplate_wall")
class NameplateWallActivity : BaseBindingActivity<ModuleMainActivityWallNameplateBinding>() {

    /**
     * Assigned in initView from the "userId" extra, or an empty string when the extra is absent;
     * initData reads it afterwards.
     */
    private lateinit var userId: String

    //最多配戴数量
    private val maxCount = 6
    private val viewModel: NameplateViewModel by viewModels()

    /**
     * The adapter gets maxCount as its limit and is selectable from the start.
     */
    private val adapter = NameplateWallAdapter(maxCount).apply {
        selectable = true
    }

    /**
     * Entering select mode selects all items first and shows their count against maxCount; leaving
     * clears the selection. In both cases the bar, the count, the adapter mode and the edit label
     * follow enable.
     */
    private fun setSelectMode(enable: Boolean) {
        if (enable) {
            adapter.selectAll()
            binding.botomBar.tvCount.text = "(${adapter.selectedItems.size}/$maxCount)"
        } else {
            adapter.clearSelection()
        }
        ViewUtils.setVisible(binding.botomBar.clSelect, enable)
        ViewUtils.setVisible(binding.botomBar.tvCount, enable)
        adapter.setSelectionMode(enable)
        binding.titleBar.tvEdit.setText(if (enable) R.string.text_Cancel else R.string.text_select)
    }

    private fun updateConfirmButton(enabled: Boolean) {
        //设置确认按钮是否可点击
        binding.botomBar.tvConfirm.isEnabled = enabled
        // A disabled confirm button is also dimmed to half opacity.
        binding.botomBar.tvConfirm.alpha = if (enabled) 1f else 0.5f
    }

    override fun initView() {
        //适配系统窗口 insets
        setupWindowInsets(binding.botomBar.clContainer)
        // 获取传递过来的 userId
        userId = intent.getStringExtra("userId") ?: ""
        // 设置编辑按钮的显示与隐藏（当userId为自己时显示，不为自己时隐藏）
        ViewUtils.setVisible(binding.titleBar.tvEdit, UserBean.getUserBean()?.getId() == userId)
        binding.titleBar.tvTitle.setText(R.string.text_title_honor_wall)
        binding.icHeadView.tvWallTitle.setText(R.string.text_title_wall_title2)
        //设置一行 2 列
        val layoutManager = GridLayoutManager(this, 2)
        binding.rvNameplateWall.apply {
            this.layoutManager = layoutManager
            adapter = this@NameplateWallActivity.adapter
        }
        // 设置标题栏背景的初始透明度：从透明开始，滑动后才变深
        binding.titleBar.bgView.apply {
            setBackgroundResource(R.color.color_0e0414)
            alpha = 0.0f
        }
        viewModel.nameplateList.observe(this) {
            binding.icHeadView.ivAvatar.apply {
                loadCircleImageWithDefault(this, it.avatar)
            }
            binding.icHeadView.tvName.text = it.name
            binding.icHeadView.tvTotal.text = String.format(getStringRes(R.string.text_total_format), it.total)
            // The emptyView check inflates the empty state only once across emissions. A null list
            // does not enter here, because null == true is false.
            if (it.list?.isEmpty() == true && adapter.emptyView == null) {
                binding.titleBar.tvEdit.isVisible = false
                adapter.setEmptyView(
                    EmptyStateBinding.inflateHonorEmpty(
                        layoutInflater,
                        binding.rvNameplateWall
                    ).rootView
                )
            }
            // The background is hidden only for an empty list; a null list still shows it, because
            // null != true.
            ViewUtils.setVisible(binding.rvBackground, it.list?.isEmpty() != true)

            // 使用 API 返回的稀疏 textList：index 对应原 list 位置。
            // 把有 message 的名牌塞进适配器的 message-map，其余名牌塞进 per-item map，
            // 这样即使前面有空名牌，后续名牌也仍能对应到自己的文字。
            val messageBeans = it.list
            val textList = it.nameplateTextList
            // Both maps are cleared first so texts from a previous emission do not linger.
            // Example: messages "a", "", "b" with textList [x, y] give "a"→x, the blank bean→y and
            // "b"→null, since getOrNull returns null past the end. A repeated message keeps the
            // text of its last index.
            adapter.nameplateTexts.clear()
            adapter.nameplateTextsByItem.clear()
            messageBeans.orEmpty().forEachIndexed { apiIndex, bean ->
                if (bean.message.isNotBlank()) {
                    adapter.nameplateTexts[bean.message] = textList?.getOrNull(apiIndex)
                } else {
                    adapter.nameplateTextsByItem[bean] = textList?.getOrNull(apiIndex)
                }
            }

            // The maps are filled before setNewData, so the rows are bound with their texts
            // already available.
            adapter.setNewData(it.list)
        }
        viewModel.submitting.observe(this) {
            showLoading(it)
        }
        // On success the confirm button is disabled; otherwise it is enabled. Select mode is left
        // in either case.
        viewModel.submitSuccess.observe(this) {
            //保存成功后点击按钮不可点击
            updateConfirmButton(!it)
            setSelectMode(false)
        }
    }

    override fun initListener() {
        val scrollFadeListener = ScrollFadeListener(binding.titleBar.bgView)
        binding.rvNameplateWall.addOnScrollListener(scrollFadeListener)
        ViewClickUtils.onClick(binding.titleBar.ivClose) { finish() }
        ViewClickUtils.onClick(binding.titleBar.tvEdit) {
            // The bottom bar's visibility stands in for the current mode.
            val isSelectMode = binding.botomBar.clSelect.isVisible
            //取反显示
            setSelectMode(!isSelectMode)
            // This only ever enables the button; with nothing selected, the button keeps its
            // earlier state.
            if (adapter.selectedItems.size > 0) {
                //有选中的话就按钮可点击
                updateConfirmButton(true)
            }
        }
        // The confirm button stays clickable only while atLimit is false.
        adapter.selectionListener = { count, atLimit ->
            //显示已选数量
            binding.botomBar.tvCount.text = "($count/$maxCount)"
            //当达到上限时候不允许点击
            updateConfirmButton(!atLimit)
        }
        ViewClickUtils.onClick(binding.botomBar.tvConfirm) {
            val selectedItems = adapter.selectedItems
            viewModel.submitNameplate(selectedItems)
        }
        // RecyclerView 的父容器
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        val actionBarHeight = ScreenUtil.dpToPx(44f)//自定义 toolbar 44dp
        // The fade completes over this height. For example, with a total of 88 px, a scrollY of 44
        // gives alpha 0.5, and anything past 88 is clamped to 1. The ScrollFadeListener on the
        // RecyclerView also writes to the same bgView.
        var titleBarHeight = actionBarHeight + statusBarHeight
        binding.nsvScroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                binding.titleBar.bgView.alpha = (scrollY.toFloat() / titleBarHeight).coerceIn(0f, 1f)
            }
        )
    }

    override fun initData() {
        viewModel.getNameplateList(userId)
    }

    override fun createBinding(inflater: LayoutInflater): ModuleMainActivityWallNameplateBinding {
        return ModuleMainActivityWallNameplateBinding.inflate(inflater)
    }

    private val mRecyclerViewItemDecoration = WallItemDecoration()
}
