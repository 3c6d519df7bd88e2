/*
 * Deferred popup action for LantaRenActivity, and the constructor used fixes its type. Type 0,
 * built from an OpenGameTask, launches the game dialog with the task's gameId and channel, but
 * only while RestrictedContentVisibility.isRestricted is true. Type 1, built from a GameResponse,
 * builds the game-list dialog route through ARouter with the response as the "gameResponse" extra
 * and shows it. data is held as Any and cast back in run, so type and data must stay paired as the
 * constructors set them.
 */
package com.lantaren.ui.activity

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.example.common.launchtask.LaunchTask
import com.example.common.utils.RestrictedContentVisibility
import com.example.module_net.response.GameResponse
import gamedialog.GameDialogLauncher

class LantaRenPopupRunnable : Runnable {

    constructor(data: LaunchTask.OpenGameTask, activity: LantaRenActivity) {
        this.activity = activity
        this.data = data
        this.type = 0
    }

    private var activity: FragmentActivity
    private var data: Any
    private var type: Int

    constructor(activity: LantaRenActivity, data: GameResponse) {
        this.type = 1
        this.activity = activity
        this.data = data
    }

    override fun run() {
        when (type) {
            0 -> {
                val data1 = this.data as LaunchTask.OpenGameTask
                // The let block ignores data1 and yields only the isRestricted flag.
                if (data1.let { RestrictedContentVisibility.isRestricted }) {
                    activity.let {
                        GameDialogLauncher.launch(
                            data1.gameId,
                            data1.channel,
                            it.supportFragmentManager,
                            1.0F
                        )
                    }
                }
                return
            }
            else -> {
                val data1: GameResponse = this.data as GameResponse
                activity.let {
                    ARouter.getInstance().build("/module_lantaren/dialog/game_list").withSerializable(
                        "gameResponse",
                        data1
                    ).navigation().let { dialog ->
                        dialog as DialogFragment
                        dialog.show(activity.supportFragmentManager, null)
                    }
                }
            }
        }
    }
}
