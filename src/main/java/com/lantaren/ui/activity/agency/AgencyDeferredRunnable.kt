/*
 * A Runnable that runs one deferred UI step chosen by type. Types 0 and 1 call into the ranking
 * screen. Any other type attaches the fade-on-scroll listener to the info screen. The activity
 * must match the class its type casts to.
 */
package com.lantaren.ui.activity.agency

import app.lantaren.binding.DetailPageBinding
import com.lantaren.base.BaseActivity

class AgencyDeferredRunnable(
    private val activity: BaseActivity<*>,
    private val type: Int
): Runnable {
    override fun run() {
        when (type) {
            0 -> {
                (activity as AgencyRankingActivity).run {
                    initMineBackgroundTransition()
                }
            }
            1 -> {
                (activity as AgencyRankingActivity).run {
                    updateTabTextGradient()
                }
            }
            else -> {
                with (activity as AgencyInfoActivity) {
                    // measuredHeight is read when run() executes, so it reflects the last measure
                    // pass. This height becomes the full fade distance of the scroll listener.
                    val scrollDistance = (mBinding as DetailPageBinding).bodyLayout.measuredHeight
                    (mBinding as DetailPageBinding).scrollContainer.setOnScrollChangeListener(
                        AgencyInfoScrollListener(scrollDistance, this)
                    )
                }
            }
        }
    }
}
