/*
 * Shows the top part of the ranking: the rank type's title and backgrounds, a countdown and the
 * top three pairs. inflateBinding looks up its twenty views by id and fails on the first one
 * missing. loadData observes the selected rank, the top list and the countdown from the view model
 * it shares with the host activity, then asks for the countdown. The countdown value lives in
 * countDown and countDownChange shows it, while setTopRank fills one place at a time.
 */
package com.selrevik.module_main.ui.fragment.cpRanking

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.TimeFormatUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleResourceImage
import com.example.common.utils.loadDefaultCircleImage
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.viewmodel.cpRanking.CpRankingViewModel
import io.reactivex.disposables.Disposable
import androidx.viewbinding.ViewBindings
import app.model.RankItem as CpRankingItem

/**
 * 排行榜顶部：榜单类型样式、倒计时和前三名，数据来自宿主 CpRankingActivity 的 CpRankingViewModel
 */
class CpRankingTopFragment : BaseFragment<CpRankingTopBinding>() {

    /**
     * The view model comes from the activity's store and factory, so this fragment sees the same
     * instance as the host.
     */
    val viewModel: CpRankingViewModel by createViewModelLazy(
        CpRankingViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = ActivityViewModelFactoryProvider(this)
    )

    /** Seconds left in the period, counted down by the timer. */
    var countDown = 0L

    /** The one-second interval, started by the first countdown value. */
    var timer: Disposable? = null

    override fun inflateBinding(inflater: LayoutInflater): CpRankingTopBinding {
        // Inflated without a parent, and the root is cast to ConstraintLayout below.
        val view = inflater.inflate(R.layout.module_main_fragment_cp_ranking_top, null, false)
        // The order matters. Indexes 0 to 4 are the header views, and each place then takes five
        // entries from 5, 10 and 15, in the order of TopViews' constructor.
        val ids = intArrayOf(
            R.id.tv_cp_ranking_top_title, R.id.iv_cp_ranking_top_bg, R.id.iv_cp_ranking_top_time_bg,
            R.id.tv_cp_ranking_top_daily_tip, R.id.tv_cp_ranking_top_count_down,
            R.id.iv_cp_top1_avatar, R.id.iv_cp_top1_cp_avatar, R.id.tv_cp_top1_name, R.id.tv_cp_top1_cp_name, R.id.tv_cp_top1_value,
            R.id.iv_cp_top2_avatar, R.id.iv_cp_top2_cp_avatar, R.id.tv_cp_top2_name, R.id.tv_cp_top2_cp_name, R.id.tv_cp_top2_value,
            R.id.iv_cp_top3_avatar, R.id.iv_cp_top3_cp_avatar, R.id.tv_cp_top3_name, R.id.tv_cp_top3_cp_name, R.id.tv_cp_top3_value
        )
        // The first id that is not found throws, with its resource name in the message.
        val views = ids.map { id ->
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // top(i) reads views[i] to views[i + 4]; for example, top(10) takes indexes 10 to 14, the
        // second place.
        fun top(i: Int) = CpRankingTopBinding.TopViews(
            views[i] as ImageView, views[i + 1] as ImageView, views[i + 2] as TextView, views[i + 3] as TextView, views[i + 4] as TextView
        )
        return CpRankingTopBinding(
            view as ConstraintLayout, views[0] as TextView, views[1] as ImageView, views[2] as ImageView,
            views[3] as TextView, views[4] as TextView, top(5), top(10), top(15)
        )
    }

    override fun initViews() {
    }

    override fun initListeners() {
    }

    override fun loadData() {
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.selectedRank.observe(viewLifecycleOwner, ObserverWrapper(ObserveRankTypeFunction(this)))
        viewModel.topCpList.observe(viewLifecycleOwner, ObserverWrapper(ObserveTopThreeRankFunction(this)))
        viewModel.countDownTime.observe(viewLifecycleOwner, ObserverWrapper(ObserveCountDownFunction(this)))
        // Starts the countdown request, whose value arrives through the countDownTime observer.
        viewModel.getCountDownTime()
    }

    /** Shows the seconds left as hh:mm:ss. */
    fun countDownChange() {
        binding.countDown.text = TimeFormatUtils.formatElapsed(countDown)
    }

    /**
     * Fills one of the top three places; a null item shows an empty place. A hidden user (switch
     * "ON", in any case) is masked unless the pair includes the current user, as in the list.
     */
    fun setTopRank(item: CpRankingItem?, position: RankPosition) {
        val views = when (position) {
            RankPosition.TOP1 -> binding.top1
            RankPosition.TOP2 -> binding.top2
            RankPosition.TOP3 -> binding.top3
        }
        // Without an item, both avatars show the default image and all three texts show "--".
        if (item == null) {
            loadCircleResourceImage(views.avatar, R.mipmap.icon_default_circular)
            loadCircleResourceImage(views.cpAvatar, R.mipmap.icon_default_circular)
            views.name.text = "--"
            views.cpName.text = "--"
            views.value.text = "--"
            return
        }
        // When either member of the pair is the current user, neither side is masked.
        val isMy = item.userIdIsSelf || item.cpUserIdIsSelf
        // For example, a switch of "on" for another pair is masked, while "OFF" or null shows the
        // user.
        val hidden = item.rankingListHiddenSwitch.equals("ON", ignoreCase = true) && !isMy
        val cpHidden = item.cpRankingListHiddenSwitch.equals("ON", ignoreCase = true) && !isMy
        if (hidden) loadCircleResourceImage(views.avatar, R.mipmap.mysterious_avatar_placeholder)
        else loadDefaultCircleImage(views.avatar, item.avatar)
        if (cpHidden) loadCircleResourceImage(views.cpAvatar, R.mipmap.mysterious_avatar_placeholder)
        else loadDefaultCircleImage(views.cpAvatar, item.cpAvatar)
        // The mask comes first, then "--" for a null or empty nickname.
        views.name.text = when {
            hidden -> getStringRes(R.string.lantaren_text_mysterious)
            item.nickname.isNullOrEmpty() -> "--"
            else -> item.nickname
        }
        views.cpName.text = when {
            cpHidden -> getStringRes(R.string.lantaren_text_mysterious)
            item.cpUserNickname.isNullOrEmpty() -> "--"
            else -> item.cpUserNickname
        }
        // A null value shows "0", whereas a missing item shows "--".
        views.value.text = item.exVal ?: "0"
    }

    enum class RankPosition { TOP1, TOP2, TOP3 }
}

/** The views of module_main_fragment_cp_ranking_top. */
class CpRankingTopBinding(
    val rootView: ConstraintLayout,
    val rankTitle: TextView,
    val rankBackground: ImageView,
    val rankTimeBackground: ImageView,
    val dailyTip: TextView,
    val countDown: TextView,
    val top1: TopViews,
    val top2: TopViews,
    val top3: TopViews
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    /** One place of the top three: the ranked user and the CP, and the value between them. */
    class TopViews(val avatar: ImageView, val cpAvatar: ImageView, val name: TextView, val cpName: TextView, val value: TextView)
}
