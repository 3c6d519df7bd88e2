/*
 * Runs one of four reactions each time the view tree lays out, chosen by kind. Kind 0 compares the
 * visible window frame with the root view height and resizes the content child when the keyboard
 * covers more than a quarter of the screen. Kinds 1 and 2 measure a chat view's on-screen
 * rectangle and publish it to a view model's LiveData only when it changes. Any other kind makes
 * the fragment realign its buttons. The listener keeps no state of its own: kind 0 stores its last
 * height on the KeyboardAdjuster.
 */
package app.chat

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import com.lantaren.ui.fragment.chat.LantaRenChatFragment
import com.lantaren.ui.fragment.chat.LantaRenOneTextChatFragment
import com.selrevik.module_main.ui.fragment.pkRanking.PkRankingRewardListFragment

/**
 * Global layout listener shared by several screens, selected by [kind]:
 * 0 — content resizing for [KeyboardAdjuster],
 * 1 — on-screen chat view bounds for [LantaRenChatFragment],
 * 2 — on-screen chat view bounds for [LantaRenOneTextChatFragment],
 * otherwise — button alignment for [PkRankingRewardListFragment].
 */
class LayoutChangeListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Layout passes can fire often, so each branch skips work when nothing relevant has changed.
     */
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                // KeyboardAdjuster — synchronize content height to adapt to keyboard
                val thiz = target as KeyboardAdjuster
                val contentChild = thiz.contentChild
                val rect = Rect()
                contentChild?.getWindowVisibleDisplayFrame(rect)
                // Gives the window's visible height, which shrinks while the keyboard is open.
                var visibleHeight = rect.height()
                var navigationBarHeight = 0
                try {
                    // Insets for system bars and display cutout (type mask 135)
                    val insets = ViewCompat.getRootWindowInsets(contentChild!!)
                    // If the insets are null, the resulting exception is caught and the bottom
                    // inset stays 0.
                    navigationBarHeight = (insets?.getInsets(135))!!.bottom
                } catch (ignored: Throwable) {
                }
                // The bottom inset is added back so that, with no keyboard, the visible height can
                // match the root height.
                visibleHeight += navigationBarHeight

                if (visibleHeight != thiz.lastVisibleHeight) {
                    val rootHeight = contentChild?.getRootView()?.height ?: 0
                    val heightDifference = rootHeight - visibleHeight
                    val r = rootHeight shr 2
                    val contentParams = thiz.contentParams

                    // Example: with rootHeight 2000, r is 500. A keyboard leaving 1100 visible
                    // gives a difference of 900, which is more than 500, so the height becomes
                    // 1100. A difference of 100 is at most 500, so the height goes back to 2000.
                    if (heightDifference > r) {
                        contentParams?.height = rootHeight - heightDifference
                    } else {
                        contentParams?.height = rootHeight
                    }
                    contentChild?.requestLayout()
                    // Storing the height means the next pass runs only after the visible height
                    // changes again.
                    thiz.lastVisibleHeight = visibleHeight
                }
            }
            1 -> {
                // LantaRenChatFragment
                val thiz = target as LantaRenChatFragment
                // Reading binding and viewModel is skipped unless the fragment is added and at
                // least CREATED.
                if (thiz.isAdded && thiz.lifecycle.currentState >= Lifecycle.State.CREATED) {
                    val randomWindowPosition = IntArray(2)
                    thiz.binding.poolRecyclerView.getLocationOnScreen(randomWindowPosition)
                    val viewModel = thiz.viewModel
                    val windowRect = Rect(
                        randomWindowPosition[0],
                        randomWindowPosition[1],
                        randomWindowPosition[0] + thiz.binding.poolRecyclerView.width,
                        randomWindowPosition[1] + thiz.binding.poolRecyclerView.height
                    )
                    // Rect equality compares all four edges, so observers get a value only when
                    // the bounds actually move or resize.
                    if (viewModel.windowRectLiveData.value != windowRect) {
                        viewModel.windowRectLiveData.setValue(windowRect)
                    }
                }
            }
            2 -> {
                // LantaRenOneTextChatFragment
                val thiz = target as LantaRenOneTextChatFragment
                if (thiz.isAdded && thiz.lifecycle.currentState >= Lifecycle.State.CREATED) {
                    val randomWindowPosition = IntArray(2)
                    thiz.binding.chatView.getLocationOnScreen(randomWindowPosition)
                    val viewModel = thiz.floatingWindowViewModel
                    val windowRect = Rect(
                        randomWindowPosition[0],
                        randomWindowPosition[1],
                        randomWindowPosition[0] + thiz.binding.chatView.width,
                        randomWindowPosition[1] + thiz.binding.chatView.height
                    )
                    if (viewModel.windowRectLiveData.value != windowRect) {
                        viewModel.windowRectLiveData.setValue(windowRect)
                    }
                }
            }
            else -> {
                // PkRankingRewardListFragment
                val thiz = target as PkRankingRewardListFragment
                // This runs after every layout pass of the observed tree.
                thiz.alignButtonsToPage()
            }
        }
    }
}
