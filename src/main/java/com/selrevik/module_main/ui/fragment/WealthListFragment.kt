/*
 * Shows a day, week or month ranking list over a looping background video, with the user's own
 * entry and a countdown to the end of the period. The list and the countdown are requested from
 * the presenter when the view is created, and it calls back showRichList and showRankCountDown.
 * Changing the radio group sets rankType and reloads the list. A one-second RxJava interval counts
 * remainingSeconds down and writes it into the adapter's top holder, which is reached through a
 * weak reference. At zero it asks for the countdown again, and onDestroyView stops the video and
 * the timer.
 */
package com.selrevik.module_main.ui.fragment

import app.model.RankCountDownResponse as RankCountdown
import contract.RankListView
import io.reactivex.Observable
import app.model2.RichListResponse
import databinding.RichListBinding
import com.example.common.basemvp.fragment.BaseLazyFragment
import com.example.common.utils.ScreenUtil
import com.example.common.utils.TimeFormatUtils
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.example.module_net.response.RankingListStatisticType
import com.tencent.qgame.animplayer.util.ScaleType
import com.selrevik.module_main.present.RichListPresent
import com.selrevik.module_main.ui.adapter.WealthListItemAdapter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class WealthListFragment : BaseLazyFragment<RichListPresent, RichListBinding>(), RankListView,
    View.OnClickListener {

    /**
     * Last countdown response; every tick subtracts one from its day, week and month fields in
     * place, and null fields stay null.
     */
    private var rankData: RankCountdown? = null
    private var countDownDisposable: Disposable? = null
    private var rankType: RankingListStatisticType = RankingListStatisticType.DAY
    private val wealthListItemAdapter: WealthListItemAdapter by lazy {
        WealthListItemAdapter()
    }
    /**
     * Seconds left for the period whose countdown is shown; ticks clamp it at 0, so it never goes
     * negative.
     */
    private var remainingSeconds: Long? = 0
    override fun createPresenter(): RichListPresent {
        return RichListPresent(this)
    }


    override fun initData() {

        binding.video.apply {
            setScaleType(ScaleType.CENTER_CROP)
            // A loop count of Int.MAX_VALUE keeps the video repeating for as long as the view
            // lives.
            setLoop(Int.MAX_VALUE)
            playFromAssets("wealth_video.mp4")
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(ScreenUtil.dpToPx(20f)))
        binding.recyclerView.adapter = wealthListItemAdapter
        binding.contentLayout.visibility = View.VISIBLE
        // Each change stores the chosen period in rankType before reloading, so later requests use
        // that same period.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radioDay -> {
                    rankType = RankingListStatisticType.DAY
                    presenter.getRichList(rankType)
                }

                R.id.radioMonth -> {
                    rankType = RankingListStatisticType.MONTH
                    presenter.getRichList(rankType)
                }

                R.id.radioWeek -> {
                    rankType = RankingListStatisticType.WEEK
                    presenter.getRichList(rankType)
                }
            }
            // After the reload is requested, a click is sent to the newly checked button; the
            // fragment's own onClick does nothing.
            val view: View = binding.root.findViewById(checkedId)
            view.performClick()
        }
    }

    override fun onLazyLoad() {}

    override fun onClick(v: View) {}

    override fun showRichList(data: RichListResponse?) {
        // A null data, user or switch gives false here, so the badge is hidden. The match ignores
        // case, so "on" also shows it.
        data?.user?.rankingListHiddenSwitch.equals("ON", true).let {
            binding.badgeImage.visibility = if (it) View.VISIBLE else View.GONE
        }
        binding.image.loadCircleImageWithDefault(data?.user?.avatar)
        binding.marqueeTwo.text = data?.user?.nickname
        // Only a non-null rank changes the text. For example, 3 shows "3", while 0 or a negative
        // rank shows "- -"; null keeps the previous text.
        data?.user?.rankIndex?.let {
            if (it > 0) {
                binding.text.text = it.toString()
            } else {
                binding.text.text = "- -"
            }
        }
        binding.marqueeOne.text = data?.user?.goldValue ?: "0"
        val list = data?.list
        // The old rows are cleared first, so a null list leaves the adapter empty rather than
        // stale.
        wealthListItemAdapter.data.clear()
        if (list != null) {
            wealthListItemAdapter.data.addAll(list)
        }
        wealthListItemAdapter.notifyDataSetChanged()
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun isCharmList(): Boolean {
        return true
    }

    /**
     * The seconds come from the checked button's period. If none of the three is checked, no
     * countdown starts and any running one continues.
     */
    override fun showRankCountDown(rankCountdown: RankCountdown?) {
        this.rankData = rankCountdown
        when {
            binding.radioOne.isChecked -> startCountDown(rankCountdown?.day)
            binding.radioThree.isChecked -> startCountDown(rankCountdown?.week)
            binding.radioTwo.isChecked -> startCountDown(rankCountdown?.month)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both requests are made before the base class creates the view.
        presenter.getRichList(rankType)
        presenter.getRankCountDown()
        return super.onCreateView(inflater, container, savedInstanceState)

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RichListBinding {
        // This inflates with the fragment's own layoutInflater and no container, so the root is
        // not attached here.
        return RichListBinding.inflate(layoutInflater)
    }

    /**
     * A null value returns at once and leaves any running timer untouched. Otherwise the text is
     * set right away, so it does not wait for the first tick.
     */
    private fun startCountDown(second: Long?) {
        if (second == null) return
        remainingSeconds = second
        wealthListItemAdapter.topHolderRef.get()?.binding?.countDownLayout?.setText(
            TimeFormatUtils.formatCountdown(second))


        // 停止之前的倒计时
        countDownDisposable?.dispose()

        // 创建新的倒计时
        countDownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // This runs on the main thread because of observeOn, so the view writes below are
                // made from the UI thread.
                rankData?.apply {
                    day = day?.minus(1)
                    week = week?.minus(1)
                    month = month?.minus(1)
                }
                // The count stops at zero, and the countdown for the next period is then requested.
                remainingSeconds = remainingSeconds?.minus(1)?.coerceAtLeast(0)
                wealthListItemAdapter.topHolderRef.get()?.binding?.countDownLayout?.setText(
                    TimeFormatUtils.formatCountdown(remainingSeconds))
                // For example, starting at 2 shows 2, then 1, then 0. At 0 the timer is disposed
                // and the new countdown response starts a fresh one through showRankCountDown.
                if (remainingSeconds == 0L) {
                    countDownDisposable?.dispose()
                    presenter.getRankCountDown()
                }
            }

    }

    override fun onDestroyView() {
        // Each video call has its own catch, so a failure there cannot skip super.onDestroyView or
        // the cleanup after it.
        try {
            binding.video.stopPlay()
        } catch (e: Exception) {
        }
        try {
            binding.video.setAnimListener(null)
        } catch (e: Exception) {
        }
        super.onDestroyView()
        // With the reference cleared, any tick before the dispose below finds no holder and writes
        // nothing.
        wealthListItemAdapter.topHolderRef.clear()
        wealthListItemAdapter.topHolderRef = WeakReference(null)
        countDownDisposable?.dispose()
    }

    /**
     * The offset is in pixels; initData passes 20dp converted with ScreenUtil.
     */
    class SpacingItemDecoration(private val offset: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // Positions 0 and 1 get no top offset, while position 2 and after get offset;
            // NO_POSITION (-1) also gets none.
            val position = parent.getChildAdapterPosition(view)
            //第二个一下设置 间距
            if (position > 1) {
                outRect.top = offset
            }
        }
    }
}
