package tasks

import app.lantaren.binding.LantaRenPagerBinding
import com.lantaren.ui.activity.LantaRenVipActivity

/**
 * Posted on the VIP screen's pager once it has its adapter: shows the page at [index] without a
 * scroll animation. The type is the poster's id (12 = VIP screen).
 */
class PageSelectRunnable(
    private val index: Int,
    private val type: Int,
    private val activity: LantaRenVipActivity
) : Runnable {
    override fun run() {
        (activity.binding as LantaRenPagerBinding).pager.setCurrentItem(index, false)
    }
}
