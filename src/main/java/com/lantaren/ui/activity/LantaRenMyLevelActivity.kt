/*
 * Renders a level screen for the current user, with two tabs: wealth level and charm level.
 * inflateBinding builds the view binding by hand from the layout. initViews and initListeners
 * prepare insets, the rule list and click handling. initData subscribes to the two LiveData
 * streams of the view model and asks for the wealth data first. Each non-null LevelInfo that
 * arrives goes through updateLevelInfo, which fills the avatar, progress, next-level text, level
 * labels and rule list. applyTheme swaps drawables between the two tabs and scrolls the content
 * back to the top.
 */
package com.lantaren.ui.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.utils.DisplayUtils
import com.example.common.utils.loadCircleImage
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.widget.StatusBarView
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.LantaRenMyLevelAdapter
import com.lantaren.ui.viewmodel.LantaRenMyLevelViewModel
import databinding.ActivityVoiceRoomMyLevelBinding
import androidx.core.math.MathUtils
import app.model.LevelInfoResponse as LevelInfo
import tasks.ProgressRunnable
import java.util.Locale
import androidx.viewbinding.ViewBindings

/**
 * ARouter registers this activity under this path, so navigation by that path string reaches it.
 */
@Route(path = "/module_lantaren/activity/my_leve")
class LantaRenMyLevelActivity : BaseActivity<ActivityVoiceRoomMyLevelBinding>(), View.OnClickListener {

    /**
     * Created lazily by viewModels() and scoped to this activity, so its LiveData survive
     * configuration changes and keep their last value for re-observation.
     */
    val viewModel: LantaRenMyLevelViewModel by viewModels()


    /**
     * One instance serves both as the RecyclerView adapter and as the item count source for the
     * bottom-spacing decoration in initViews.
     */
    private val adapter: LantaRenMyLevelAdapter = LantaRenMyLevelAdapter()

    /**
     * Inflates without a parent, then looks up every required child by id; the first absent one
     * aborts with an exception, so the layout must contain all of them.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivityVoiceRoomMyLevelBinding {
        val view = inflater.inflate(R.layout.lantaren_activity_my_level, null, false)

        // 缺少必需的子 View 时抛出带资源名的异常
        fun missing(id: Int): Nothing {
            // Returning Nothing lets each lookup end in ?: missing(id), which gives every kept
            // variable a non-null type; the message carries the full resource name from
            // getResourceName.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val tabTitleImage = ViewBindings.findChildViewById(view, R.id.bg_level_tab_title) as ImageView?
            ?: missing(R.id.bg_level_tab_title)
        // Unchecked cast: the layout's root element must be a ConstraintLayout or this throws
        // ClassCastException.
        val rootLayout = view as ConstraintLayout
        val topLayout = ViewBindings.findChildViewById(view, R.id.cl_voice_room_my_level_top) as ConstraintLayout?
            ?: missing(R.id.cl_voice_room_my_level_top)
        // Result discarded: this view is only checked for presence and is not passed to the
        // binding constructor.
        ViewBindings.findChildViewById(view, R.id.cl_voice_room_my_level_user) as ConstraintLayout?
            ?: missing(R.id.cl_voice_room_my_level_user)
        val backFrame = ViewBindings.findChildViewById(view, R.id.fl_voice_room_my_level_back) as FrameLayout?
            ?: missing(R.id.fl_voice_room_my_level_back)
        val avatarView = ViewBindings.findChildViewById(view, R.id.img_voice_room_my_level_avatar) as ImageView?
            ?: missing(R.id.img_voice_room_my_level_avatar)
        val levelIconView = ViewBindings.findChildViewById(view, R.id.img_voice_room_my_level_icon) as ImageView?
            ?: missing(R.id.img_voice_room_my_level_icon)
        val progressBar = ViewBindings.findChildViewById(view, R.id.pb_voice_room_my_level) as ProgressBar?
            ?: missing(R.id.pb_voice_room_my_level)
        ViewBindings.findChildViewById(view, R.id.rb_voice_room_my_level_charm) as RadioButton?
            ?: missing(R.id.rb_voice_room_my_level_charm)
        val wealthButton = ViewBindings.findChildViewById(view, R.id.rb_voice_room_my_level_wealth) as RadioButton?
            ?: missing(R.id.rb_voice_room_my_level_wealth)
        val levelGroup = ViewBindings.findChildViewById(view, R.id.rg_voice_room_my_level) as RadioGroup?
            ?: missing(R.id.rg_voice_room_my_level)
        val levelList = ViewBindings.findChildViewById(view, R.id.rv_voice_room_my_level_list) as RecyclerView?
            ?: missing(R.id.rv_voice_room_my_level_list)
        ViewBindings.findChildViewById(view, R.id.sbv_voice_room_my_level_bar) as StatusBarView?
            ?: missing(R.id.sbv_voice_room_my_level_bar)
        val scrollView = ViewBindings.findChildViewById(view, R.id.scroll_view) as NestedScrollView?
            ?: missing(R.id.scroll_view)
        val curLevelText = ViewBindings.findChildViewById(view, R.id.tv_curLevel) as TextView?
            ?: missing(R.id.tv_curLevel)
        val curProgressText = ViewBindings.findChildViewById(view, R.id.tv_curPB) as TextView?
            ?: missing(R.id.tv_curPB)
        val descriptionText = ViewBindings.findChildViewById(view, R.id.tv_voice_room_my_level_description) as TextView?
            ?: missing(R.id.tv_voice_room_my_level_description)
        ViewBindings.findChildViewById(view, R.id.tv_voice_room_my_level_description_tip) as TextView?
            ?: missing(R.id.tv_voice_room_my_level_description_tip)
        ViewBindings.findChildViewById(view, R.id.tv_voice_room_my_level_icon) as TextView?
            ?: missing(R.id.tv_voice_room_my_level_icon)
        ViewBindings.findChildViewById(view, R.id.tv_voice_room_my_level_level) as TextView?
            ?: missing(R.id.tv_voice_room_my_level_level)
        val startText = ViewBindings.findChildViewById(view, R.id.tv_voice_room_my_level_start) as TextView?
            ?: missing(R.id.tv_voice_room_my_level_start)
        val tipTextView = ViewBindings.findChildViewById(view, R.id.tv_voice_room_my_level_tip) as TextView?
            ?: missing(R.id.tv_voice_room_my_level_tip)
        val endDot = ViewBindings.findChildViewById<View>(view, R.id.v_my_level_progress_end_dot)
            ?: missing(R.id.v_my_level_progress_end_dot)
        val startDot = ViewBindings.findChildViewById<View>(view, R.id.v_my_level_progress_start_dot)
            ?: missing(R.id.v_my_level_progress_start_dot)
        val topBackground = ViewBindings.findChildViewById(view, R.id.v_top_bg) as ImageView?
            ?: missing(R.id.v_top_bg)
        val topDivider = ViewBindings.findChildViewById<View>(view, R.id.v_top_divider)
            ?: missing(R.id.v_top_divider)
        // Arguments are positional, so their order must match the binding constructor's parameter
        // order exactly; a reorder compiles whenever the types still line up, but it wires the
        // wrong views.
        return ActivityVoiceRoomMyLevelBinding(
            rootLayout, tabTitleImage, topLayout,
            backFrame, avatarView, levelIconView, progressBar, wealthButton,
            levelGroup, levelList, scrollView, curLevelText, curProgressText,
            descriptionText, startText, tipTextView, endDot, startDot,
            topBackground, topDivider
        )
    }

    override fun initData() {
        // Null emissions are ignored, which leaves the screen showing the previous data.
        viewModel.wealthLevel.observe(this) { levelInfo ->
            levelInfo?.let { updateLevelInfo(it) }
        }
        // Unlike the wealth observer, this one calls showLoading(false) before the null check, so
        // it runs for null emissions too.
        viewModel.charmLevel.observe(this) { levelInfo ->
            showLoading(false)
            levelInfo?.let { updateLevelInfo(it) }
        }
        // 默认展示财富等级接口
        viewModel.getLevelInfo("WEALTH")
    }

    override fun initViews() {
        // 使用 ViewCompat 处理系统栏内边距
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the root by the system bar sizes so the content sits inside the status and
            // navigation bars.
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        binding.recyclerList.layoutManager = LinearLayoutManager(this)
        binding.recyclerList.adapter = this@LantaRenMyLevelActivity.adapter
        // Adds space only under the last item. With 5 items, position 4 gets a 10dp bottom offset
        // and positions 0 to 3 get 0.
        binding.recyclerList.addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: android.graphics.Rect,
                view: View,
                parent: androidx.recyclerview.widget.RecyclerView,
                state: androidx.recyclerview.widget.RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                if (position == this@LantaRenMyLevelActivity.adapter.itemCount - 1) {
                    outRect.bottom = DisplayUtils.dpToPx(this@LantaRenMyLevelActivity, 10f)
                } else {
                    outRect.bottom = 0
                }
            }
        })
    }

    override fun initListeners() {
        // Clicks on this view go to onClick below, which acts only on the back container id.
        binding.contentFrame.setOnClickListener(this)
        // Tab changes on the radio group are handled by MyLevelCheckedListener, which receives
        // this activity.
        binding.radioGroup.setOnCheckedChangeListener(MyLevelCheckedListener(this))
    }

    /**
     * 应用当前主题对应的视觉样式
     *
     * @param isCharm true=魅力等级 false=财富等级
     */
    fun applyTheme(isCharm: Boolean) {
        // Both branches set the same five targets, each with a charm or wealth resource. The
        // progress drawable is set through getDrawable, so the bar takes a new drawable instance
        // each time.
        if (isCharm) {
            // ============ 魅力等级主题 ============
            // 1. 顶部背景
            binding.headerLayout.setBackgroundResource(R.drawable.bg_lantaren_my_level_charm)
            // 2. 顶部图标
            binding.badgeImage.setImageResource(R.mipmap.lantaren_my_level_charm_top)
            // 3. 进度条样式
            getDrawable(R.drawable.lantaren_progress_my_charm_level).also { progressDrawable ->
                binding.loadingBar.progressDrawable = progressDrawable
            }

            // 4. 滚动容器背景
            binding.scrollContainer.setBackgroundResource(R.mipmap.bg_mylevel_rectangle_wealth)

            // 5. tab标题图
            binding.avatarImage.setImageResource(R.mipmap.bg_my_level_charm_tab_title)

        } else {
            // ============ 财富等级主题 ============
            // 1. 顶部背景
            binding.headerLayout.setBackgroundResource(R.drawable.bg_lantaren_my_level_wealth)
            // 2. 顶部图标
            binding.badgeImage.setImageResource(R.mipmap.lantaren_my_level_wealth_top)
            // 3. 进度条样式
            getDrawable(R.drawable.lantaren_progress_my_wealth_level).also { progressDrawable ->
                binding.loadingBar.progressDrawable = progressDrawable
            }
            // 4. 滚动容器背景
            binding.scrollContainer.setBackgroundResource(R.mipmap.bg_mylevel_rectangle_wealth)

            // 5. tab标题图
            binding.avatarImage.setImageResource(R.mipmap.bg_my_level_wealth_tab_title)

        }
        // 滚动到顶部
        binding.scrollContainer.apply {
            // Scrolling by the negated current offset lands on (0, 0). For example, scrollY 300
            // gives scrollBy(0, -300).
            val dx = 0 - scrollX
            val dy = 0 - scrollY
            scrollBy(dx, dy)
        }
    }


    /**
     * Fills the whole screen from one response. If curLevel is null, both level labels keep their
     * previous text. The rule list is replaced on every call.
     */
    fun updateLevelInfo(info: LevelInfo) {
        // The tip string is chosen by the radio button's checked state, not by which LiveData
        // delivered info.
        val rankTips = if (binding.radioOption.isChecked) {
            getString(com.emicaluclator.loancalculations.R.string.lantaren_text_level_tip)
        } else {
            getString(com.emicaluclator.loancalculations.R.string.lantaren_text_level_charm_tip)
        }
        binding.levelTipText.text = rankTips

        binding.coverImage.loadCircleImageWithDefault(info.avatar)
        binding.backImage.loadCircleImage(info.curLevelIcon)
        // 进度
        val progressValue = info.progress?.times(100)?.toInt()?.let { MathUtils.clamp(it, 0, 100) } ?: 0
        // progress is read as a fraction. 0.457 becomes 45.7, truncated to 45. 1.3 becomes 130,
        // clamped to 100. A null progress gives 0. ProgressRunnable is posted to the bar's message
        // queue, so it runs only after this method returns.
        binding.loadingBar.progress = progressValue
        binding.loadingBar.post(ProgressRunnable(progressValue, 11, this))

        // Shows the same clamped integer that the bar received, for example "45%".
        binding.subtitleText.text = "$progressValue%"
        // nameText 需要 当前等级比下一级还差多少 之类的信息
        // nameText: 使用spannable为必要数值设置不同颜色
        val fullString = String.format(
            Locale.CHINA,
            getString(com.emicaluclator.loancalculations.R.string.lantaren_text_level_next_format),
            info.nextLevelNeedPoint
        )
        // The builder is needed so that part of the formatted text can carry its own color span.
        val spannable = SpannableStringBuilder(fullString)
        val numberStr = info.nextLevelNeedPoint.toString()
        // The highlighted range is the first place where the number's decimal text appears in the
        // formatted string. For example, with 1200 points the span covers the four characters
        // starting at that index.
        val startIndex = fullString.indexOf(numberStr)
        val endIndex = startIndex + numberStr.length
        // The highlight color is parsed from a hex string in ARGB or RGB form; here it is RGB with
        // full opacity.
        val numberColor = Color.parseColor("#FFB805")
        spannable.setSpan(
            ForegroundColorSpan(numberColor),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The TextView takes the spanned text directly, so the colored range is kept.
        binding.nameText.text = spannable

        // 等级信息
        info.curLevel?.let { level ->
            // timeText 等级标签
            binding.timeText.text = String.format(
                Locale.CHINA,
                getString(com.emicaluclator.loancalculations.R.string.lantaren_text_lv_format),
                level.toInt()
            )
            // titleText 当前等级显示
            binding.titleText.text = String.format(
                Locale.CHINA,
                getString(com.emicaluclator.loancalculations.R.string.lantaren_text_lv_format),
                level.toInt()
            )
        }

        // 规则列表
        adapter.submitList(info.levelConfList)
    }


    /**
     * Only the back container's id closes the activity; clicks from any other view reach this
     * method and do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            com.emicaluclator.loancalculations.R.id.fl_voice_room_my_level_back -> {
                finish()
            }
        }
    }

    /**
     * Delegates to onEnabledChanged with the same flag. Here it is called only from the charm
     * observer, always with false.
     */
    private fun showLoading(show: Boolean) = onEnabledChanged(show)
}
