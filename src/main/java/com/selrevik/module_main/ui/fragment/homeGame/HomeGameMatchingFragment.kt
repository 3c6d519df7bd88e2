/*
 * Shows a matchmaking screen with a looping animation, the selected game's cover and a 15-second
 * countdown, using a view model shared with the host activity. initViews starts the countdown
 * coroutine, which sends the first match request on its second tick and sets the shared state to
 * ERROR when time runs out. loadData watches match results. A confirmed result with a room id
 * cancels the countdown and passes the id to EnterLantaRenUtils.checkLantaRenState, while any
 * other result retries one second later.
 */
package com.selrevik.module_main.ui.fragment.homeGame

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.SvgaCardBinding
import com.emicaluclator.loancalculations.R
import com.example.common.launchtask.LaunchTask
import com.example.common.launchtask.LantaRenLaunchTaskHandler
import com.example.common.utils.EnterLantaRenUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadRoundedImageWithPlaceholder
import com.example.common.widget.SVGAImageView2
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.viewmodel.homeGame.HomeGMMatchViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeGameMatchingFragment : BaseFragment<SvgaCardBinding>() {
    /**
     * Scoped to the activity, so the selected game, results and match state are shared with the
     * activity and its other fragments.
     */
    private val matchViewModel: HomeGMMatchViewModel by activityViewModels()
    /**
     * Kept so that a confirmed match can stop the countdown before it sets ERROR.
     */
    private var countdownJob: Job? = null

    override fun loadData() {
        matchViewModel.selectedGame.observe(this) { selectedGame ->
            binding.image.loadRoundedImageWithPlaceholder(
                selectedGame?.thumbnail,
                8f,
                R.drawable.bg_default_cover,
                R.drawable.bg_default_cover
            )
        }

        // A confirmed result whose id is null does nothing: it neither enters a room nor retries.
        matchViewModel.startMatchResult.observe(this) { result ->
            if (result != null && result.isConfirmed) {
                val roomId = result.id
                roomId?.let {
                    countdownJob?.cancel()
                    // Only inside this callback is the home page task queued and the activity
                    // finished.
                    EnterLantaRenUtils.checkLantaRenState(parentFragmentManager, it, "", {
                        LantaRenLaunchTaskHandler.pendingTasks.add(LaunchTask.HomePageTask())
                        activity?.finish()
                    })

                }
            } else {
                // 1 秒后重新发起匹配
                lifecycleScope.launch {
                    delay(1000)
                    matchViewModel.startMatch()
                }
            }
        }
    }

    override fun initViews() {
        SVGAImageView2.playSvga(binding.svgaImage, "home_game_match_ing.svga") // SVGA 动画
        updateCountdownText(15)
        // After 15 one-second ticks the state becomes ERROR, unless lifecycleScope or the
        // countdown has been cancelled first.
        countdownJob = lifecycleScope.launch {
            var countdownTime = 15
            while (countdownTime > 0) {
                // The first request goes out one second after the screen opens, when the loop
                // reaches 14, not at 15.
                if (countdownTime == 14) matchViewModel.startMatch()
                updateCountdownText(countdownTime)
                // 从 1 秒后开始下一个数字（15 → 14 → ... → 1 → 退出）
                delay(1000)
                countdownTime--
            }
            // 超时则显示错误
            matchViewModel.matchState.value = HomeGMMatchViewModel.MatchState.ERROR
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): SvgaCardBinding {
        val view = inflater.inflate(R.layout.module_main_fragment_game_match_ing, null, false)
        // id always holds the view looked up last, so the exception names the view that is
        // missing. For example, if tv_match_time is absent, the message names R.id.tv_match_time.
        var id = R.id.iv_match_game_cover
        val cover = view.findViewById<ImageView>(id)
        if (cover != null) {
            id = R.id.tv_game_match_cancel
            val cancel = view.findViewById<TextView>(id)
            if (cancel != null) {
                id = R.id.tv_match_time
                val matchTime = view.findViewById<TextView>(id)
                if (matchTime != null) {
                    id = R.id.vap_match_anim
                    val matchAnim = view.findViewById<SVGAImageView2>(id)
                    if (matchAnim != null) {
                        return SvgaCardBinding(
                            view as ConstraintLayout,
                            cover,
                            cancel,
                            matchTime,
                            matchAnim,
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListeners() {
        binding.titleText.setOnClickListener(HomeGameClickListener(this, 2))
    }

    fun updateCountdownText(countdownTime: Int) {
        val time = countdownTime.toString()
        // The dots cycle every three seconds: 15 gives ".", 14 gives ".." and 13 gives "...". The
        // format receives the dots first and the number second.
        binding.subtitleText.text = String.format(getStringRes(R.string.text_matching_time_format), when (countdownTime) {
            15, 12, 9, 6, 3 -> "."
            14, 11, 8, 5, 2 -> ".."
            13, 10, 7, 4, 1 -> "..."
            else -> "."
        }, time)
    }
}
