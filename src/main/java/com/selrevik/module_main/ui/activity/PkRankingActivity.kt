/*
 * Shows a PK ranking screen with two radio-tab groups, a ranked list, a countdown split into day,
 * hour, minute and second fields, and the current user's own row. Inflation checks the layout by
 * id and fails fast if any required child view is missing. Data flows one way: initData asks
 * PkRankingViewModel to load the countdown, ranking list, user info and ranking, and the LiveData
 * observers registered in initListeners push each result into the views. Tab changes go to
 * PkRankingCheckedListener, and each non-null rankingType value triggers another loadMyInfo.
 */
package com.selrevik.module_main.ui.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.widget.GradientTextView
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.MaskView
import com.example.common.widget.NavigationBarHeightView
import com.example.common.widget.StatusBarView
import com.example.common.widget.VerticalGradientMarqueeTextView
import com.gyf.immersionbar.BarHide
import com.lantaren.base.BaseActivity
import com.selrevik.module_main.ui.adapter.pkRanking.PkRankingListAdapter
import com.selrevik.module_main.ui.viewmodel.pkRanking.PkRankingViewModel
import app.binding.EmptyViewBinding
import app.ui.binding.EmptyRankingBinding
import app.ui.binding.RadioTabBinding
import com.gyf.immersionbar.ImmersionBar
import androidx.viewbinding.ViewBindings

/**
 * ARouter resolves this path string to the activity, so navigation callers must use exactly this
 * value.
 */
@Route(path = "/module_main/activity/pk_ranking")
class PkRankingActivity : BaseActivity<RadioTabBinding>() {

    companion object {
        /**
         * Index handed to the listener of radioGroupSecond; radioGroup gets index 1.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Activity-scoped, so the same view model and its LiveData survive configuration changes.
     */
    val viewModel by viewModels<PkRankingViewModel>()
    /**
     * One adapter per activity instance; initViews attaches it to the list and the observers
     * replace its data.
     */
    private val adapter = PkRankingListAdapter()

    // Binds every required child view; the id of the first missing one is reported.
    override fun inflateBinding(inflater: LayoutInflater): RadioTabBinding {
        // Inflated with no parent, so nothing is attached here; the returned binding's root
        // becomes the content view.
        val view: View = inflater.inflate(R.layout.module_main_activity_pk_ranking, null, false)
        var id = R.id.bottomLine
        // The labeled do-while(false) runs once; any failed lookup breaks past the return to the
        // throw below, with id still holding the id that failed.
        lookup@ do {
            // Views that are only null-checked and not kept must still exist in the layout, or
            // inflation fails.
            if (ViewBindings.findChildViewById(view, id) as NavigationBarHeightView? == null) break@lookup
            id = R.id.clMyInfo
            if (ViewBindings.findChildViewById(view, id) as ConstraintLayout? == null) break@lookup
            id = R.id.imgTitleBack
            val backImage = ViewBindings.findChildViewById(view, id) as ImageView? ?: break@lookup
            id = R.id.ivPkIcon
            if (ViewBindings.findChildViewById(view, id) as ImageView? == null) break@lookup
            id = R.id.iv_pk_ranking_list_me_avatar
            val avatarImage = ViewBindings.findChildViewById(view, id) as ImageView? ?: break@lookup
            id = R.id.iv_pk_ranking_top
            if (ViewBindings.findChildViewById(view, id) as ImageView? == null) break@lookup
            id = R.id.ivRankingBg
            if (ViewBindings.findChildViewById(view, id) as ImageView? == null) break@lookup
            id = R.id.ivRankingTitle
            if (ViewBindings.findChildViewById(view, id) as ImageView? == null) break@lookup
            id = R.id.llPkRankingCountDown
            if (ViewBindings.findChildViewById(view, id) as LinearLayout? == null) break@lookup
            id = R.id.rb_pk_ranking_charm
            if (ViewBindings.findChildViewById(view, id) as RadioButton? == null) break@lookup
            id = R.id.rb_pk_ranking_day
            val dayButton = ViewBindings.findChildViewById(view, id) as RadioButton? ?: break@lookup
            id = R.id.rb_pk_ranking_room
            if (ViewBindings.findChildViewById(view, id) as RadioButton? == null) break@lookup
            id = R.id.rb_pk_ranking_wealth
            if (ViewBindings.findChildViewById(view, id) as RadioButton? == null) break@lookup
            id = R.id.rb_pk_ranking_week
            val weekButton = ViewBindings.findChildViewById(view, id) as RadioButton? ?: break@lookup
            id = R.id.rg_pk_ranking_top_list_checkout
            val checkoutGroup = ViewBindings.findChildViewById(view, id) as RadioGroup? ?: break@lookup
            id = R.id.rg_tab
            val tabGroup = ViewBindings.findChildViewById(view, id) as RadioGroup? ?: break@lookup
            id = R.id.rv_pk_ranking_list
            val rankingList = ViewBindings.findChildViewById(view, id) as RecyclerView? ?: break@lookup
            id = R.id.sbv_title_bar
            if (ViewBindings.findChildViewById(view, id) as StatusBarView? == null) break@lookup
            id = R.id.tvPkRankingCountDownDay
            val dayText = ViewBindings.findChildViewById(view, id) as GradientTextView? ?: break@lookup
            id = R.id.tvPkRankingCountDownHour
            val hourText = ViewBindings.findChildViewById(view, id) as GradientTextView? ?: break@lookup
            id = R.id.tvPkRankingCountDownMinute
            val minuteText = ViewBindings.findChildViewById(view, id) as GradientTextView? ?: break@lookup
            id = R.id.tvPkRankingCountDownSecond
            val secondText = ViewBindings.findChildViewById(view, id) as GradientTextView? ?: break@lookup
            id = R.id.tv_pk_ranking_list_me_nike
            val nickText = ViewBindings.findChildViewById(view, id) as MarqueeTextView? ?: break@lookup
            id = R.id.tv_pk_ranking_list_me_number
            val numberText = ViewBindings.findChildViewById(view, id) as VerticalGradientMarqueeTextView? ?: break@lookup
            id = R.id.tv_pk_ranking_me_index
            val indexText = ViewBindings.findChildViewById(view, id) as TextView? ?: break@lookup
            id = R.id.tv_pk_ranking_top_list_title
            if (ViewBindings.findChildViewById(view, id) as VerticalGradientMarqueeTextView? == null) break@lookup
            id = R.id.vPkRankingFrame
            if (ViewBindings.findChildViewById(view, id) as MaskView? == null) break@lookup
            id = R.id.viewEmpty
            val emptyView = ViewBindings.findChildViewById<View>(view, id) ?: break@lookup
            // Binds the empty-view include; the returned binding is not kept.
            EmptyViewBinding.bind(emptyView)
            // Arguments are positional, so their order must match the RadioTabBinding constructor;
            // the root cast throws if the layout's root is not a ConstraintLayout.
            return RadioTabBinding(
                view as ConstraintLayout,
                backImage, avatarImage, dayButton, weekButton, checkoutGroup,
                tabGroup, rankingList, dayText, hourText, minuteText,
                secondText, nickText, numberText, indexText
            )
        } while (false)
        // getResourceName yields the full "package:type/name" form for the id that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        val rankingBinding = binding

        rankingBinding.list.layoutManager = LinearLayoutManager(this)
        rankingBinding.list.adapter = adapter

        // The empty view is passed the list as parent so its layout params resolve against the
        // RecyclerView; the adapter decides when to show it.
        adapter.setEmptyView(EmptyRankingBinding.inflate(layoutInflater, rankingBinding.list).root)

        // Applies the initial shadow state to whichever radio button starts checked.
        updateRadioShadow()
    }

    override fun initListeners() {
        val rankingBinding = binding

        rankingBinding.icon.setOnClickListener {
            finish()
        }

        rankingBinding.radioGroupSecond.setOnCheckedChangeListener(PkRankingCheckedListener(this, DEFAULT_INDEX))
        rankingBinding.radioGroup.setOnCheckedChangeListener(PkRankingCheckedListener(this, 1))

        // Each emission replaces the whole adapter data set rather than appending.
        viewModel.restRanking.observe(this) {
            adapter.setNewData(it)
        }

        viewModel.countDown.observe(this) {
            // Splits on runs of whitespace after trimming, so " 05 12:05:09 " gives day "05" and
            // time ["12", "05", "09"].
            val components = (it ?: "").trim().split("\\s+".toRegex())
            val day = components.firstOrNull() ?: ""
            val time = components.lastOrNull()?.split(":") ?: listOf()

            // Numeric days lose leading zeros ("05" becomes "5"); an empty day shows "0";
            // non-numeric text is shown unchanged.
            rankingBinding.tabOne.text = day.toLongOrNull()?.toString() ?: if (day.isNullOrEmpty()) "0" else day
            // Missing time parts fall back to "00", so "2 12:30" shows seconds as "00".
            rankingBinding.tabTwo.text = time.getOrNull(0) ?: "00"
            rankingBinding.tabThree.text = time.getOrNull(1) ?: "00"
            rankingBinding.tabFour.text = time.getOrNull(2) ?: "00"
        }

        viewModel.currentUser.observe(this) {
            rankingBinding.iconSecond.loadCircleImageWithDefault(it?.avatar)
            rankingBinding.marqueeTitle.text = it?.name
            // Only an empty string maps to the no-data text; a null user or a null integralValue
            // leaves the text null.
            rankingBinding.verticalTitle.text = if (it?.integralValue?.isEmpty() == true) getStringRes(R.string.text_no_data) else it?.integralValue
            // An empty rank shows "--"; a null value is passed through as null.
            rankingBinding.label.text = if (it?.rankIndex?.isEmpty() == true) "--" else it?.rankIndex
        }

        viewModel.rankingType.observe(this) {
            if (it != null) {
                // Refreshes the user's own row whenever the ranking type changes, so it matches
                // the selected tab.
                viewModel.loadMyInfo()
            }
        }

        viewModel.loading.observe(this) {
            // A null loading value counts as not loading.
            onEnabledChanged(it == true)
        }
    }

    /**
     * Checked buttons get a 1px black shadow offset 1px down; a radius of 0 removes the shadow
     * from unchecked ones.
     */
    fun updateRadioShadow() {
        val rankingBinding = binding

        listOf(
            rankingBinding.radioFirst,
            rankingBinding.radioSecond
        ).forEach { radioButton ->
            if (radioButton.isChecked) {
                radioButton.setShadowLayer(1f, 0f, 1f, Color.BLACK)
            } else {
                radioButton.setShadowLayer(0f, 0f, 0f, 0)
            }
        }
    }

    override fun initImmersionBar() {
        // Settings take effect only when init() runs, so it must stay last: light status and
        // navigation icons, content fitted to system windows, bars shown, black status bar.
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
            navigationBarDarkIcon(false)
            fitsSystemWindows(true)
            hideBar(BarHide.FLAG_SHOW_BAR)
            statusBarColor(R.color.color_black)
            init()
        }
    }

    override fun initData() {
        // Four independent loads; results arrive through the observers, so the views update in
        // whatever order the loads complete.
        viewModel.loadCountDown()
        viewModel.loadRankingList()
        viewModel.loadMyInfo()
        viewModel.loadRanking()
    }
}
