/*
 * Shows a ranking list with day, half-month and month tabs, a looping background video, the user's
 * own entry and a per-second countdown to the end of the selected period. onCreateView requests
 * the list and the countdown; createBinding builds a ChoicePanelBinding that every other method
 * casts binding to; initData wires the video, the list and the tab listener. Results arrive
 * through showCharmList and showRankCountDown. rankData and remainingSeconds are shared by the tab
 * listener and the timer, and countDownDisposable keeps a single running timer that onDestroyView
 * disposes.
 */
package com.selrevik.module_main.ui.fragment

import contract.CharmListView
import app.ui.binding.ChoicePanelBinding
import app.model.RankCountDownResponse as CountdownTime
import mvp.BasePresenter as Present
import app.model2.RichListResponse

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.fragment.BaseLazyFragment
import com.example.common.utils.ScreenUtil
import com.example.common.utils.TimeFormatUtils
import com.example.common.utils.loadDefaultCircleImage as loadCircleImageWithDefault
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.vap.VapAnimView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.example.module_net.response.RankingListStatisticType
import com.tencent.qgame.animplayer.util.ScaleType
import com.selrevik.module_main.present.CharmListPresent
import com.selrevik.module_main.ui.adapter.CharmListItemAdapter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import androidx.viewbinding.ViewBindings

class CharmListFragment : BaseLazyFragment<Present<*>, ViewBinding>(), CharmListView, View.OnClickListener {

    /**
     * Null until showRankCountDown runs. Each tick lowers all three periods, so switching tabs
     * resumes from the current value rather than the fetched one.
     */
    private var rankData: CountdownTime? = null

    /**
     * Disposed before each new timer starts, when the count reaches zero, and in onDestroyView.
     */
    private var countDownDisposable: Disposable? = null
    override fun createPresenter(): Present<*> {
        return CharmListPresent(this)
    }

    override fun onLazyLoad() {
    }

    override fun initData() {
        (binding as ChoicePanelBinding).vapView.setScaleType(ScaleType.CENTER_CROP)
        (binding as ChoicePanelBinding).vapView.setLoop(Int.MAX_VALUE)
        (binding as ChoicePanelBinding).vapView.playFromAssets("charm_video.mp4")
        (binding as ChoicePanelBinding).list.layoutManager = LinearLayoutManager(activity)
        (binding as ChoicePanelBinding).list.addItemDecoration(ItemSpacingDecoration(ScreenUtil.dpToPx(20f)))  // 20dp间距
        (binding as ChoicePanelBinding).list.adapter = charmListAdapter
        (binding as ChoicePanelBinding).radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // If rankData has not arrived yet, startCountDown receives null and leaves any
                // running timer alone, but the list request is still sent.
                R.id.radioDay -> {
                    startCountDown(rankData?.day)
                    (presenter as CharmListPresent).getCharmList(RankingListStatisticType.DAY)
                }

                R.id.radioHalfMonth -> {
                    startCountDown(rankData?.halfMonth)
                    (presenter as CharmListPresent).getCharmList(RankingListStatisticType.WEEK)
                }

                R.id.radioMonth -> {
                    startCountDown(rankData?.month)
                    (presenter as CharmListPresent).getCharmList(RankingListStatisticType.MONTH)
                }
            }
        }
    }

    /**
     * Used only for the first request in onCreateView; tab changes pass their own type and do not
     * update it.
     */
    var rankType: RankingListStatisticType = RankingListStatisticType.DAY
    /**
     * Created on first use and shared by initData and showCharmList; the timer writes the
     * countdown text through its topHolderRef.
     */
    val charmListAdapter by lazy {
        CharmListItemAdapter()
    }

    override fun showCharmList(rank: RichListResponse?) {
        // 手动判空，防止 user 为 null
        val switch = rank?.user?.rankingListHiddenSwitch
        // The nullable equals returns false for a null switch, so a missing user or switch hides
        // the badge.
        val isOn = switch.equals("ON", ignoreCase = true)
        (binding as ChoicePanelBinding).badgeIcon.visibility = if (isOn) View.VISIBLE else View.GONE
        loadCircleImageWithDefault((binding as ChoicePanelBinding).icon, rank?.user?.avatar)
        (binding as ChoicePanelBinding).secondMarquee.text = rank?.user?.nickname
        // With a null rankIndex the title keeps its previous text; zero or a negative rank shows
        // "- -" instead of a number.
        rank?.user?.rankIndex?.let {
            val intValue = it.toInt()
            if (intValue > 0) {
                (binding as ChoicePanelBinding).titleText.text = intValue.toString()
            } else {
                (binding as ChoicePanelBinding).titleText.text = "- -"
            }
        }
        (binding as ChoicePanelBinding).firstMarquee.text = rank?.user?.diamondValue
        // The data is replaced wholesale and fully refreshed; a null list leaves the adapter
        // empty. It then scrolls back to the first entry.
        charmListAdapter.data.clear()
        rank?.list?.let {
            charmListAdapter.data.addAll(it)
        }
        charmListAdapter.notifyDataSetChanged()
        (binding as ChoicePanelBinding).list.smoothScrollToPosition(0)
    }


    override fun showRankCountDown(time: CountdownTime?) {
        rankData = time
        // Restarts the countdown for whichever radio is checked; with none checked, nothing starts
        // and the old timer keeps running.
        return when {
            (binding as ChoicePanelBinding).firstRadio.isChecked -> startCountDown(time?.day)
            (binding as ChoicePanelBinding).secondRadio.isChecked -> startCountDown(time?.halfMonth)
            (binding as ChoicePanelBinding).thirdRadio.isChecked -> startCountDown(time?.month)
            else -> {}
        }
    }

    /**
     * Seconds left for the selected tab only, kept apart from the three rankData fields.
     */
    private var remainingSeconds: Long? = 0  // 剩余秒数

    /**
     * A null value returns early, so the previous timer and display stay as they were. Otherwise
     * the start value is shown at once, before the first one-second tick.
     */
    private fun startCountDown(seconds: Long?) {
        if (seconds == null) return
        remainingSeconds = seconds

        charmListAdapter.topHolderRef.get()?.binding?.countDownLayout?.setText(
            TimeFormatUtils.formatCountdown(remainingSeconds))
        // 销毁旧的 Disposable
        countDownDisposable?.dispose()
        // 创建新的计时
        countDownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            // 更新显示
            rankData?.day = rankData?.day?.minus(1)
            // Null periods stay null; the other two are lowered even when they are not displayed.
            rankData?.halfMonth = rankData?.halfMonth?.minus(1)
            rankData?.month = rankData?.month?.minus(1)
            // The count stops at zero, and the countdown for the next period is then requested.
            remainingSeconds = (remainingSeconds?.minus(1))?.coerceAtLeast(0)
            charmListAdapter.topHolderRef.get()?.binding?.countDownLayout?.setText(
                TimeFormatUtils.formatCountdown(remainingSeconds))
            // Example: seconds = 2 shows 2, then 1, then 0, then stops and asks for a new
            // countdown. A start of 0 shows 0 and, one second later, clamps -1 back to 0 and asks
            // again.
            if (remainingSeconds == 0L) {
                countDownDisposable?.dispose()
                (presenter as CharmListPresent).getRankCountDown()
            }
        }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Inflated without a parent; the container argument is not used.
        val view = layoutInflater.inflate(R.layout.module_main_fragment_charm_list, null, false)
        // 依次查找必需的子控件，记录当前查找的 id 以便缺失时报错
        var missingId = R.id.clMineInfo
        run {
            ViewBindings.findChildViewById(view, R.id.clMineInfo) as ConstraintLayout? ?: return@run
            missingId = R.id.imgMineAvatar
            val imgMineAvatar = ViewBindings.findChildViewById(view, R.id.imgMineAvatar) as ImageView? ?: return@run
            missingId = R.id.iv_budding_charm
            ViewBindings.findChildViewById(view, R.id.iv_budding_charm) as ImageView? ?: return@run
            missingId = R.id.iv_small_bg
            ViewBindings.findChildViewById(view, R.id.iv_small_bg) as ImageView? ?: return@run
            missingId = R.id.radioDay
            val radioDay = ViewBindings.findChildViewById(view, R.id.radioDay) as RadioButton? ?: return@run
            missingId = R.id.radioHalfMonth
            val radioHalfMonth = ViewBindings.findChildViewById(view, R.id.radioHalfMonth) as RadioButton? ?: return@run
            missingId = R.id.radioMonth
            val radioMonth = ViewBindings.findChildViewById(view, R.id.radioMonth) as RadioButton? ?: return@run
            missingId = R.id.rgRankType
            val rgRankType = ViewBindings.findChildViewById(view, R.id.rgRankType) as RadioGroup? ?: return@run
            missingId = R.id.rvRichList
            val rvRichList = ViewBindings.findChildViewById(view, R.id.rvRichList) as RecyclerView? ?: return@run
            missingId = R.id.selfMysterious
            val selfMysterious = ViewBindings.findChildViewById(view, R.id.selfMysterious) as ImageView? ?: return@run
            missingId = R.id.tvMine
            val tvMine = ViewBindings.findChildViewById(view, R.id.tvMine) as TextView? ?: return@run
            missingId = R.id.tvMineGold
            val tvMineGold = ViewBindings.findChildViewById(view, R.id.tvMineGold) as MarqueeTextView? ?: return@run
            missingId = R.id.tvMineName
            val tvMineName = ViewBindings.findChildViewById(view, R.id.tvMineName) as MarqueeTextView? ?: return@run
            missingId = R.id.video_charm_bg
            val videoCharmBg = ViewBindings.findChildViewById(view, R.id.video_charm_bg) as VapAnimView? ?: return@run
            // This returns from createBinding itself, because run is inline. The root view must be
            // a ConstraintLayout or the cast throws.
            return ChoicePanelBinding(
                view as ConstraintLayout,
                imgMineAvatar, radioDay, radioHalfMonth, radioMonth, rgRankType, rvRichList,
                selfMysterious, tvMine, tvMineGold, tvMineName, videoCharmBg
            )
        }
        // Reached only after a failed lookup, reporting the resource name of the id it stopped at.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Each teardown step has its own try, so a failure in one does not skip the other or the call
     * to super.
     */
    override fun onDestroyView() {
        try {
            (binding as ChoicePanelBinding).vapView.stopPlay()
        } catch (e: Exception) {
            // 捕获并忽略异常
        }
        try {
            (binding as ChoicePanelBinding).vapView.setAnimListener(null)
        } catch (e: Exception) {
            // 捕获并忽略异常
        }
        super.onDestroyView()
        // The weak holder reference is cleared and replaced with an empty one, so later ticks find
        // no view to update.
        charmListAdapter.apply {
            topHolderRef.clear()
            topHolderRef = WeakReference(null)
        }
        // Stops the interval so no further ticks run after the view is gone.
        countDownDisposable?.dispose()
    }

    /**
     * Both requests are sent on every view creation with the initial rankType, before the base
     * class builds the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (presenter as CharmListPresent).getCharmList(rankType)
        (presenter as CharmListPresent).getRankCountDown()
        return super.onCreateView(inflater, container, savedInstanceState)

    }

    override fun onClick(v: View) {

    }

    /**
     * Gives adapter positions 2 and above a top gap of spacing pixels, which initData sets from
     * 20dp. Positions 0 and 1 and views with no adapter position (-1) get none.
     */
    class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)

            // 从第三项起设置顶部间距
            if (position > 1) {
                outRect.top = spacing
            }
        }
    }
}
