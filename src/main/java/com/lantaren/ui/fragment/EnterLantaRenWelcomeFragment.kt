/*
 * Plays room-entry drift animations for arriving users and keeps the animation area lined up with
 * a floating window. Entry events from LantaRenViewModel become CpEnterObviRia or VipEnterObviRia
 * effects, which go to an idle ObviRiaPlayer or wait in a pending list that the player also holds.
 * A restricted room state cancels playback and blocks new effects. FloatingWindowViewModel comes
 * from the activity's store, is bound to the activity's service binder, and supplies the window
 * rectangle that sets the root view's vertical translation.
 */
package com.lantaren.ui.fragment

import android.view.LayoutInflater
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.lantaren.binding.VapAnimBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.AppUtils as CommonUtils
import com.example.common.utils.ScreenUtil
import com.example.common.widget.vap.VapAnimView
import com.lantaren.base.BaseFragment
import com.lantaren.bean.SeatsType
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.FloatingWindowViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.widgets.room_effect_one_by_one.ObviRia
import com.lantaren.widgets.room_effect_one_by_one.ObviRiaPlayer
import java.util.LinkedList
import androidx.viewbinding.ViewBindings
import app.obviria.CpEnterObviRia
import app.obviria.VipEnterObviRia

class EnterLantaRenWelcomeFragment : BaseFragment<VapAnimBinding>() {
    private val activityViewModel: FloatingWindowViewModel by LazyLantaRenViewModel(this)

    /**
     * Resolves FloatingWindowViewModel from the host LantaRenActivity's store; the cache means the
     * binder observer below is registered only on the first read.
     */
    class LazyLantaRenViewModel(private val fragment: Fragment) : Lazy<FloatingWindowViewModel> {
        private var cachedViewModel: FloatingWindowViewModel? = null

        override val value: FloatingWindowViewModel
            get() {
                // The cast throws ClassCastException if the fragment is hosted by any other
                // activity.
                val activity = fragment.requireActivity() as LantaRenActivity
                return cachedViewModel ?: ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory
                ).get(FloatingWindowViewModel::class.java).apply {
                    // Follow the activity's room session: bind while present, unbind once it is gone
                    activity.viewModel.serviceBinder.observe(
                        activity,
                        Observer {
                            if (it == null) unbind() else bind(it)
                        }
                    )
                    cachedViewModel = this
                }
            }

        override fun isInitialized(): Boolean {
            throw NullPointerException()
        }
    }

    /**
     * This list is passed to the player as effectList, so effects added here while no player is
     * idle sit in the same list the player was given.
     */
    private val pendingEffects = LinkedList<ObviRia>()
    /**
     * Lazy so that mBinding.vapView is read only when an observer first needs a player, after the
     * binding exists.
     */
    private val obviRiaPlayers: Lazy<List<ObviRiaPlayer>> = lazy {
        listOf(
            ObviRiaPlayer(
                this,
                mBinding.vapView,
                null,
                effectList = pendingEffects,
            )
        )
    }

    private val viewModel: LantaRenViewModel by activityViewModels()

    override fun inflateBinding(inflater: LayoutInflater): VapAnimBinding {
        val view = inflater.inflate(R.layout.lantaren_fragment_enter_lantaren_welcome, null, false)
        // id records which required view is being looked up, so the error below names the first
        // one that is missing.
        var id = R.id.space_vap2
        if ((ViewBindings.findChildViewById(view, R.id.space_vap2) as Space?) != null) {
            id = R.id.vap_view1
            val vapView1 = ViewBindings.findChildViewById(view, R.id.vap_view1) as VapAnimView?
            if (vapView1 != null) {
                return VapAnimBinding(view as ConstraintLayout, vapView1)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {

        viewModel.barrageUserInfo.observe(this) {
            // Goes on only when the room state exists and is not restricted; a null state gives
            // null != false, which is true, so the observer returns.
            if (viewModel.roomState.value?.isRestricted() != false) return@observe
            val driftEffect = it.enterRoomDriftEffect
            if (driftEffect != null) {
                val nickname = it.nick.orEmpty()
                val oneTextChatType =
                    viewModel.roomInfo.value?.micMode?.let { SeatsType.isOneTextChatType(it) }
                        ?: false
                // In one-text-chat mode the last idle player is used, otherwise the first one
                val player = when {
                    // With the single player listed, lastOrNull and firstOrNull pick the same
                    // player when it is idle.
                    oneTextChatType -> obviRiaPlayers.value.lastOrNull {
                        it.vapView.isRunning().not() && it.vapView.downloading.not()
                    }

                    else -> obviRiaPlayers.value.firstOrNull {
                        it.vapView.isRunning().not() && it.vapView.downloading.not()
                    }
                }
                val effect = when {
                    // Only the exact string "YES" selects the couple effect; any other value, or
                    // null, falls through to the VIP effect.
                    it.cpStatus == "YES" -> CpEnterObviRia(
                        driftEffect,
                        nickname,
                        it.cpUserName.orEmpty()
                    )

                    else -> {
                        CommonUtils.logInfo("进场特效 飘屏 $driftEffect")
                        VipEnterObviRia(driftEffect, nickname)
                    }
                }
                // No idle player means the effect waits in the shared pending list instead of
                // being dropped.
                if (player == null) {
                    pendingEffects.add(effect)
                } else {
                    player.enqueue(effect)
                }
            }
        }

        viewModel.roomState.observe(this) {
            if (it.isRestricted()) {
                obviRiaPlayers.value.forEach { it.cancelPlayback() }
            }
        }
        activityViewModel.windowRectLiveData.observe(this) {
            if (it == null) return@observe
            val pos = IntArray(2)
            mBinding.rootView.getLocationOnScreen(pos)
            val h = mBinding.rootView.height
            // Subtracting the current translationY gives the untranslated top, so repeated
            // rectangle updates don't add up.
            pos[1] = (pos[1] - mBinding.rootView.translationY).toInt()

            val oneTextChatType =
                viewModel.roomInfo.value?.micMode?.let { SeatsType.isOneTextChatType(it) }
                    ?: false
            // Example: a window top of 800, a view top of 200 and a height of 100 give 500 plus 30
            // dp in one-text-chat mode, which puts the view's bottom edge 30 dp below the window
            // top. Otherwise they give 550, which centres the view on the window top.
            val degree = when {
                oneTextChatType -> it.top - pos[1] - h + ScreenUtil.dpToPx(30.0f)
                else -> it.top - pos[1] - h / 2
            }
            mBinding.rootView.translationY = degree.toFloat()
        }
    }

    override fun initListeners() {
    }

    override fun loadData() {
    }
}
