/*
 * Shows a room's member ranking in a dialog with statistic-type tabs and a countdown label.
 * bindData reads the room id from the activity-scoped room view model and hands it to the
 * fragment's ranking view model. It wires the tab group so each checked tab sets the statistic
 * type and reloads the list into the adapter. An observer on rankCountDown starts or stops a
 * one-second interval depending on the checked tab. That interval, held in countDownDisposable,
 * lowers the shared countdown values and the displayed remainingSeconds until onDestroy disposes
 * it.
 */
package com.lantaren.ui.dialog

import io.reactivex.Observable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding as BaseBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.ScreenUtil
import com.example.common.utils.TimeFormatUtils
import com.example.common.widget.GradientShadowTextView
import com.example.common.widget.RankCountDownLinearLayout
import com.example.module_net.http.RetrofitConfig
import com.example.module_net.http.io
import com.lantaren.ui.adapter.LantaRenRankingAdapter
import com.lantaren.ui.viewmodel.LantaRenRankingViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import app.lantaren.binding.RadioRankBinding
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LantaRenRankingDialogFragment : BaseDialogFragment<RadioRankBinding>() {

    /**
     * Scoped to this fragment, while roomViewModel is shared with the hosting activity and
     * supplies the room id and the user card dialog.
     */
    val rankingViewModel by viewModels<LantaRenRankingViewModel>()

    val roomViewModel by activityViewModels<LantaRenViewModel>()

    /**
     * Null means no timer is running. startCountDown checks this, and the cleared branch resets it
     * so a later tab can start a new timer.
     */
    var countDownDisposable: Disposable? =null

    val rankingAdapter = LantaRenRankingAdapter()

    /**
     * Seconds currently shown on the label. A null value stays null when the tick subtracts.
     */
    var remainingSeconds: Long? = 0


    /**
     * Without a room id no ranking can be requested, so the dialog closes at once. The state-loss
     * variant also works after the host has saved its state.
     */
    override fun bindData() {
        val roomId = roomViewModel.roomInfo.value?.roomId

        if (roomId == null) {
           dismissAllowingStateLoss()
            return
        }

        // Must be set before switchStatisticType below, because the fetch it triggers needs the
        // room.
        rankingViewModel.roomId = roomId


        (binding as RadioRankBinding).tabGroup.setOnCheckedChangeListener{ _, checkedUd ->
            when (checkedUd) {
                R.id.rb_daily -> switchStatisticType(LantaRenRankingViewModel.RankingStatisticType.DAY)
                R.id.rb_total -> switchStatisticType(LantaRenRankingViewModel.RankingStatisticType.TOTAL)
                R.id.rb_weekly -> switchStatisticType(LantaRenRankingViewModel.RankingStatisticType.WEEK)
            }
            // The countdown observer runs again for the newly checked tab, on the held values.
            rankingViewModel.rankCountDown.value = rankingViewModel.rankCountDown.value
        }
        (binding as RadioRankBinding).rankList.layoutManager = LinearLayoutManager(requireContext())
        (binding as RadioRankBinding).rankList.adapter = rankingAdapter


        // The empty view is attached only once. setNewData is still called with a null or empty
        // list so old rows are cleared.
        rankingViewModel.rankingList.observe(this){
            if (it.isNullOrEmpty()){
                if (rankingAdapter.emptyView == null)
                    rankingAdapter.setEmptyView((binding as RadioRankBinding).rankList,R.layout.lantaren_empty_no_list)
            }
            rankingAdapter.setNewData(it)
        }

        // Loads the first list directly, because the checked-change listener only fires when the
        // user changes the tab.
        switchStatisticType(LantaRenRankingViewModel.RankingStatisticType.DAY)


        rankingAdapter.setOnItemChildLongClickListener{ _, view, position ->
           if (view.id == R.id.bg_border) {
               // A position with no item yields null and ends the handler. Returning true in every
               // case consumes the long click.
               val user = rankingAdapter.getItem(position) ?: return@setOnItemChildLongClickListener true
               roomViewModel.showUserCardDialog(user.id)
           }
           true
        }

        // Requests the countdown values; the observer below reacts once they arrive.
        rankingViewModel.getRankCountDown()


        // Example: if the second branch's tab is checked and week is 7200, startCountDown(7200)
        // shows 7200 seconds formatted, and each tick lowers it. The remaining tab hides
        // contentLayout and stops the timer.
        rankingViewModel.rankCountDown.observe(this){
            when {
                (binding as RadioRankBinding).tabFirst.isChecked -> {
                    startCountDown(it?.day)
                    (binding as RadioRankBinding).contentLayout.visibility = View.VISIBLE
                }
                (binding as RadioRankBinding).tabThird.isChecked -> {
                    startCountDown(it?.week)
                    (binding as RadioRankBinding).contentLayout.visibility = View.VISIBLE
                }
                (binding as RadioRankBinding).tabSecond.isChecked -> {
                    (binding as RadioRankBinding).contentLayout.visibility = View.GONE
                    // Setting the field to null after disposing lets a later startCountDown create
                    // a fresh interval.
                    countDownDisposable?.dispose()
                    countDownDisposable = null
                }
            }
        }

    }


    /**
     * A null value leaves the current label and timer unchanged.
     */
    fun startCountDown(seconds: Long?) {
        seconds ?: return
        remainingSeconds = seconds
        (binding as RadioRankBinding).rankCountDown.setText(TimeFormatUtils.formatDayCountdown(seconds))
        // Only one interval subscription runs at a time. Later calls only reset remainingSeconds
        // and the text, which the running timer keeps lowering.
        if (countDownDisposable == null) {
            countDownDisposable = Observable.interval(1, TimeUnit.SECONDS).compose(RetrofitConfig.io())
                .subscribe{
                    // every tick lowers all known countdowns by one second
                    rankingViewModel.rankCountDown.value?.apply {
                        // Lowering the stored values keeps them current, so re-emitting
                        // rankCountDown on a tab switch restarts from the true remaining time, not
                        // the fetched one.
                        day = day?.minus(1)
                        week = week?.minus(1)
                        month = month?.minus(1)
                    }
                    remainingSeconds = remainingSeconds?.minus(1)
                    (binding as RadioRankBinding).rankCountDown.setText(TimeFormatUtils.formatDayCountdown(remainingSeconds))
                }
        }
    }

    /**
     * The type is stored first because getLantaRenRanking reads it for the request.
     */
    fun switchStatisticType(statisticType: LantaRenRankingViewModel.RankingStatisticType){
        rankingViewModel.statisticType = statisticType
        rankingViewModel.getLantaRenRanking()
    }

    override fun createViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): RadioRankBinding {

        val view = layoutInflater.inflate(R.layout.lantaren_dialog_fragment_ranking, null)

        // the first required view that is missing is reported by its resource name
        var id = R.id.cl_rank_room_top_count_down
        // Each lookup leaves the block on null with id still naming the missing view. The explicit
        // return inside exits createViewBinding with the binding. The iv_bg and iv_title views are
        // only checked, not passed on.
        run {
            val topCountDown = view.findViewById<LinearLayout>(id) ?: return@run
            id = R.id.iv_bg
            view.findViewById<ImageView>(id) ?: return@run
            id = R.id.iv_title
            view.findViewById<GradientShadowTextView>(id) ?: return@run
            id = R.id.ll_rank_room_top_count_down
            val rankCountDown = view.findViewById<RankCountDownLinearLayout>(id) ?: return@run
            id = R.id.radio_group
            val radioGroup = view.findViewById<RadioGroup>(id) ?: return@run
            id = R.id.rb_daily
            val daily = view.findViewById<RadioButton>(id) ?: return@run
            id = R.id.rb_total
            val total = view.findViewById<RadioButton>(id) ?: return@run
            id = R.id.rb_weekly
            val weekly = view.findViewById<RadioButton>(id) ?: return@run
            id = R.id.rv_ranking_member
            val rankingMember = view.findViewById<RecyclerView>(id) ?: return@run
            id = R.id.view_tab_bg
            val tabBackground = view.findViewById<View>(id) ?: return@run

            return RadioRankBinding(
                view as ConstraintLayout,
                topCountDown,
                rankCountDown,
                radioGroup,
                daily,
                total,
                weekly,
                rankingMember,
                tabBackground
            )
        }
        // Reached only when a lookup failed, turning the saved id into its resource name for the
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")

    }

    override fun getDialogHeight(): Int =
        80

    override fun isDialogCancelable(): Boolean? {
       return true
    }

    /**
     * Sizes the window to full screen width and 70% of screen height. For example, a 2000 px tall
     * screen gives 1400 px.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let {
            it.setLayout(ScreenUtil.getScreenWidth(), (ScreenUtil.getScreenHeight() * 0.7).toInt())
        }
    }

    /**
     * Disposing stops the interval, which would otherwise keep writing to the binding after the
     * fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownDisposable?.dispose()
    }


}
