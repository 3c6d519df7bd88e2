/*
 * Shows a ranked room list over a looping background video, with a header countdown and a footer
 * for the user's own room. loadData asks the view model for the list of rankType and for the
 * countdowns, and initListeners observes their LiveData on the view lifecycle to refill the
 * adapter and footer and to start the countdown picked by the checked tab. startCountDown writes
 * the value into the adapter's header holder and then ticks once per second through an RxJava
 * interval. onDestroyView stops the video, drops the header reference and disposes the timer.
 */
package com.lantaren.ui.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.RankCountDownResponse as RankCountdown
import databinding.RoomListFragmentBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.DisplayUtils
import com.example.common.widget.text
import com.example.common.utils.TimeFormatUtils
import com.example.common.utils.loadRoundedImageWithPlaceholder
import com.example.module_net.http.RetrofitConfig
import com.example.module_net.http.schedule
import com.tencent.qgame.animplayer.util.ScaleType
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.RoomListItemAdapter
import com.lantaren.ui.viewmodel.RankListByRoomViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class RoomListFragment : BaseFragment<RoomListFragmentBinding>(), View.OnClickListener {
    var rankType = 1

    override fun loadData() {
        mViewModel.getRichList(rankType)
        mViewModel.getRankCountDown()
    }

    private var countDownDisposable: Disposable? = null
    var rankCountdown: RankCountdown? = null
    private val adapter = RoomListItemAdapter()

    private val mViewModel by viewModels<RankListByRoomViewModel>()
    val viewModel: RankListByRoomViewModel get() = mViewModel

    fun startCountDown(countDownValue: Long?) {
        // A null value returns here, before the dispose below, so any running timer keeps ticking.
        countDownValue ?: return
        // Kept as a separate copy that each tick lowers; the header text is built from it, not
        // from rankCountdown.
        this.countDownValue = countDownValue
        adapter.headerHolder.get()?.binding?.countDownLayout?.text =
            TimeFormatUtils.formatCountdown(countDownValue)
        // Disposing first means a tab change replaces the timer instead of adding a second one,
        // which would subtract two per second.
        countDownDisposable?.dispose()
        // Every second, count down all rank periods and refresh the header text
        countDownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .compose(RetrofitConfig.schedule())
            .subscribe {
                // All three periods on the shared rankCountdown object are lowered on every tick,
                // whichever one is displayed.
                rankCountdown?.day = rankCountdown?.day?.minus(1)
                rankCountdown?.week = rankCountdown?.week?.minus(1)
                rankCountdown?.month = rankCountdown?.month?.minus(1)
                // Example: starting from 3600, two ticks leave 3598, and the header shows 3598
                // formatted.
                this.countDownValue = this.countDownValue?.minus(1)
                adapter.headerHolder.get()?.binding?.countDownLayout?.text =
                    TimeFormatUtils.formatCountdown(this.countDownValue)
            }
    }

    override fun isWalletFragment(): Boolean {
        return true
    }

    private var countDownValue: Long? = 0L
    override fun initViews() {

        binding.effectView.setScaleType(ScaleType.CENTER_CROP)
        // Int.MAX_VALUE as the loop count keeps the video repeating for the life of the view.
        binding.effectView.setLoop(Int.MAX_VALUE)
        binding.effectView.playFromAssets("room_video.mp4")

        val layoutManager = LinearLayoutManager(activity)
        binding.listView.setLayoutManager(layoutManager)
        // 20 dp is converted to pixels before it is given to the decoration.
        binding.listView.addItemDecoration(SpaceItemDecoration(DisplayUtils.dpToPx(requireContext(), 20f)))
        binding.listView.setAdapter(adapter)
        binding.tabGroup.setOnCheckedChangeListener(FilterCheckListener(this, 0))
    }

    class SpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Positions 0 and 1 get no top gap and every item from position 2 on gets the spacing;
            // a view with no adapter position (-1) also gets none.
            if (parent.getChildAdapterPosition(view) > 1) {
                outRect.top = spacing
            }
        }
    }

    override fun initListeners() {
        // Observing through viewLifecycleOwnerLiveData ties each set of observers to the current
        // view, so a recreated view does not pile up observers from the old one.
        viewLifecycleOwnerLiveData.observe(this) { viewLifecycleOwner ->
            mViewModel.richList.observe(viewLifecycleOwner) { data ->
                val myInfo = data?.myRoomInfoVO
                binding.coverImage.loadRoundedImageWithPlaceholder(
                    myInfo?.cover,
                    2f,
                    R.mipmap.icon_default_round,
                    R.mipmap.icon_default_round
                )
                // A null or empty roomId shows the string resource instead of a room name.
                if (myInfo?.roomId.isNullOrEmpty()) {
                    binding.footerMarquee.setText(R.string.text_rank_room_creat)
                } else {
                    binding.footerMarquee.text = myInfo?.name
                }
                // A null or empty rank shows "--".
                if (!myInfo?.rank.isNullOrEmpty() ){
                    binding.titleText.text = myInfo?.rank
                }else{
                    binding.titleText.text = "--"
                }

                binding.subtitleMarquee.text = myInfo?.goldValue
                val list = data?.roomInfoVOList
                // The old items are cleared first, so a null list leaves the adapter empty rather
                // than stale.
                adapter.data.clear()
                list?.let {
                    adapter.data.addAll(it)
                }
                adapter.notifyDataSetChanged()
                binding.listView.smoothScrollToPosition(0)
            }
            mViewModel.rankCountDown.observe(viewLifecycleOwner) { data ->
                this.rankCountdown = data
                // tabOne uses day, tabThree uses week, tabTwo uses month; if none is checked, no
                // countdown starts.
                if (binding.tabOne.isChecked) {
                    startCountDown(data?.day)
                } else if (binding.tabThree.isChecked) {
                    startCountDown(data?.week)
                } else if (binding.tabTwo.isChecked) {
                    startCountDown(data?.month)
                }
            }
            mViewModel.loading.observe(viewLifecycleOwner) { data ->
                onEnabledChanged(data == true)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater) =
        RoomListFragmentBinding.inflate(inflater)

    override fun onDestroyView() {
        // Each cleanup call sits in its own try, so a failure in stopPlay still lets the listener
        // be cleared.
        try {
            binding.effectView.stopPlay()
        } catch (_: Exception) {
        }
        try {
            binding.effectView.setAnimListener(null)
        } catch (_: Exception) {
        }
        super.onDestroyView()
        adapter.headerHolder.clear()
        adapter.headerHolder = WeakReference(null)
        // Disposing the interval stops ticks from writing to a header that belongs to the
        // destroyed view.
        countDownDisposable?.dispose()
    }

    override fun onClick(view: View) {

    }

}
