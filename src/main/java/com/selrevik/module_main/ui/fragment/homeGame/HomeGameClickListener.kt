/*
 * One listener class serves several buttons and branches on kind. The retry path re-enables the
 * error fragment and asks its view model to assign a game room, passing one callback that creates
 * the room and one that cancels the match. The other paths just finish the host activity.
 */
package com.selrevik.module_main.ui.fragment.homeGame

import android.view.View
import com.lantaren.base.BaseFragment

/**
 * [kind] 0 retries the match on [HomeGameMatchErrorFragment]; 1 and any other value close the host activity.
 */
class HomeGameClickListener(
    private val fragment: BaseFragment<*>,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Unchecked cast: kind 0 works only with a HomeGameMatchErrorFragment, or the
                // click throws ClassCastException.
                val errorFragment = fragment as HomeGameMatchErrorFragment
                errorFragment.onEnabledChanged(true)
                errorFragment.viewModel.assignGameRoom(
                    HomeGameMatchErrorFragment.CreateRoomAction(errorFragment),
                    HomeGameMatchErrorFragment.CancelMatchAction(errorFragment)
                )
            }

            1 -> {
                fragment.requireActivity().finish()
            }

            else -> {
                fragment.requireActivity().finish()
            }
        }
    }
}
