/*
 * Hosts a game screen that starts the game SDK once room info arrives and keeps the game's mic
 * state in step with the room's mic list. Its view model lives in the fragment's own store and is
 * created on first access. At that point it starts following the activity's service session,
 * binding on each session and unbinding on null. The mic list observer compares the user's
 * previous and new entries to send up-mic or down-mic calls, and lastSeatIndex suppresses repeats
 * for the same seat. The game app is destroyed along with the fragment.
 */
package com.lantaren.ui.fragment.game.sud

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.example.common.launchtask.LantaRenLaunchTaskHandler
import com.example.module_net.response.UserBean
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.game.sud.SudGameViewModel
import databinding.FragmentSudGameBinding
import tech.renlefen.gip.core.SudInitSDKParamModel
import tech.renlefen.mgp.core.SudMGP

class SudGameFragment : BaseFragment<ViewBinding>() {

    private val viewModelLazy = SudViewModelLazy(this)
    val viewModel get() = viewModelLazy.value

    /**
     * Seat the user was last sent up on, or -1 when off the game mic.
     */
    var lastSeatIndex: Int? = -1


    override fun loadData() {
        viewModel.gameRoomInfo.observe(this) { info ->
            if (info != null) {
                // Credentials come from the room's game channel config and stay null when that
                // config is missing.
                SudInitSDKParamModel().apply {
                    userId = info.gameChannelConfVO?.userId
                    appId = info.gameChannelConfVO?.appId
                    appKey = info.gameChannelConfVO?.appKey
                    context = requireContext()
                    isTestEnv = false
                }.let {
                    SudMGP.getCfg().setShowLoadingGameBg(false)
                    SudMGP.initSDK(it, SudGameInitListener(this, info))
                }
            }
        }

        viewModel.playStatus.observe(this) {
            if (it.isClosed()) {
                if (viewModel.gameStarted) {

                }
            }
        }
        viewModel.micList.observe(this) { list ->
            if (viewModel.micEnabled.value == false) return@observe
            val oldSelfMicInfo = viewModel.selfMicInfo.value
            // The user's own entry is found by matching its user id with the logged-in user's id.
            val newSelfInfo = list?.firstOrNull { it.user?.id == UserBean.getUserBean()?.getId() }
            viewModel.selfMicInfo.value = newSelfInfo
            // Fires only on a change from YES to anything else, including the entry vanishing.
            // That is why it uses the old entry's seat.
            if (newSelfInfo?.gameMic != "YES" && oldSelfMicInfo != null && oldSelfMicInfo.gameMic == "YES") {
                //下麦了
                lastSeatIndex = -1
                viewModel.downMic(oldSelfMicInfo.micSeatPosition)
                return@observe
            }
            if (newSelfInfo?.gameMic == "YES") {
                //上麦了
                if ((oldSelfMicInfo?.gameMic != "YES" || newSelfInfo?.micSeatPosition != oldSelfMicInfo?.micSeatPosition) && lastSeatIndex != newSelfInfo?.micSeatPosition) {
                    lastSeatIndex = newSelfInfo?.micSeatPosition
                    lastSeatIndex?.let { viewModel.upMic(it) }
                }
            }
        }
    }

    override fun initViews() {
        if (LantaRenLaunchTaskHandler.removeHomePageTasks().isNotEmpty()) {
            viewModel.gameRunning = true
        }
    }

    override fun initListeners() {
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding = FragmentSudGameBinding.inflate(inflater)

    override fun onDestroy() {
        super.onDestroy()
        // When no game app was created, the destroy call is skipped.
        viewModel.sudApp?.destroyMG()
    }

    private class SudViewModelLazy(private val fragment: Fragment) : Lazy<SudGameViewModel> {
        private var cachedViewModel: SudGameViewModel? = null

        override val value: SudGameViewModel
            get() {
                val activity = fragment.requireActivity() as LantaRenActivity
                var viewModel = cachedViewModel
                if (viewModel == null) {
                    val newViewModel = ViewModelProvider(
                        fragment.viewModelStore,
                        fragment.defaultViewModelProviderFactory
                    )[SudGameViewModel::class.java]
                    // viewLifecycleOwner throws when no view exists, so the first read of
                    // viewModel must happen while the fragment has a view.
                    activity.viewModel.serviceBinder.observe(fragment.viewLifecycleOwner) {
                        if (it == null) {
                            newViewModel.unbind()
                        } else {
                            newViewModel.bind(it)
                        }
                    }
                    viewModel = newViewModel
                    cachedViewModel = viewModel
                }
                return viewModel
            }

        override fun isInitialized() = cachedViewModel != null
    }

}
