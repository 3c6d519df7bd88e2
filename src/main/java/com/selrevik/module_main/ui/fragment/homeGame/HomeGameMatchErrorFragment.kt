/*
 * Shows the screen for a failed game match and lets the user cancel or create a room instead. It
 * shares HomeGMMatchViewModel with its host activity. inflateBinding checks that every required
 * child view exists before it builds the binding. loadData reacts to the room and the selected
 * game, and initListeners wires two click actions. Each cast of binding assumes it is the
 * ModuleMainFragmentGameMatchErrorBinding that inflateBinding returns.
 */
package com.selrevik.module_main.ui.fragment.homeGame

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.EnterLantaRenUtils
import com.example.common.utils.loadRoundedImageWithPlaceholder
import com.example.common.widget.GradientTextView
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.viewmodel.homeGame.HomeGMMatchViewModel
import databinding.ModuleMainFragmentGameMatchErrorBinding
import androidx.viewbinding.ViewBindings

class HomeGameMatchErrorFragment : BaseFragment<ViewBinding>() {

    /**
     * activityViewModels scopes the model to the host activity, so gameRoom and selectedGame are
     * the same instances seen by other fragments of that activity.
     */
    val viewModel: HomeGMMatchViewModel by activityViewModels()

    /**
     * Either returns a fully checked binding or throws, so a layout missing any listed child fails
     * at inflation rather than on first use.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.module_main_fragment_game_match_error, null, false)
        // Each required child is looked up in turn; the first missing one is reported by its resource name
        var missingId = R.id.cl_game_match_create_room
        val createRoomLayout = ViewBindings.findChildViewById(view, R.id.cl_game_match_create_room) as ConstraintLayout?
        if (createRoomLayout != null) {
            missingId = R.id.iv_game_match_create_room
            if ((ViewBindings.findChildViewById(view, R.id.iv_game_match_create_room) as ImageView?) != null) {
                missingId = R.id.iv_match_game_error_cover
                val coverImage = ViewBindings.findChildViewById(view, R.id.iv_match_game_error_cover) as ImageView?
                if (coverImage != null) {
                    missingId = R.id.svg_match_anim
                    if ((ViewBindings.findChildViewById(view, R.id.svg_match_anim) as ImageView?) != null) {
                        missingId = R.id.tv_game_match_cancel
                        val cancelText = ViewBindings.findChildViewById(view, R.id.tv_game_match_cancel) as TextView?
                        if (cancelText != null) {
                            missingId = R.id.tv_game_match_create_room
                            if ((ViewBindings.findChildViewById(view, R.id.tv_game_match_create_room) as GradientTextView?) != null) {
                                missingId = R.id.tv_match_error
                                if ((ViewBindings.findChildViewById(view, R.id.tv_match_error) as TextView?) != null) {
                                    missingId = R.id.tv_match_error_msg
                                    if ((ViewBindings.findChildViewById(view, R.id.tv_match_error_msg) as TextView?) != null) {
                                        // Only four of the checked views are passed to the
                                        // binding; the rest are only required to exist.
                                        return ModuleMainFragmentGameMatchErrorBinding(
                                            view as ConstraintLayout, createRoomLayout, coverImage, cancelText
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_match_error is absent, missingId was last set to that id before its
        // check failed, so the message names it.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {}

    override fun loadData() {
        // A null room or a null roomId is ignored. Otherwise the room is entered with an empty
        // password, and the activity finishes only when onEnterRoom is called back.
        viewModel.gameRoom.observe(this) { gameRoom ->
            gameRoom?.roomId?.let { roomId ->
                EnterLantaRenUtils.checkLantaRenState(
                    parentFragmentManager, roomId = roomId, password = "", onEnterRoom = { requireActivity().finish() }
                )
            }
        }
        // A null game passes a null thumbnail, so the default cover drawable is shown. The same
        // drawable serves as both placeholder and fallback, with an 8f corner rounding.
        viewModel.selectedGame.observe(this) { game ->
            (binding as ModuleMainFragmentGameMatchErrorBinding).ivMatchGameErrorCover.loadRoundedImageWithPlaceholder(
                game?.thumbnail, 8f, R.drawable.bg_default_cover, R.drawable.bg_default_cover
            )
        }
    }

    /**
     * Each tap builds a new action object that holds this fragment and invokes it at once.
     */
    override fun initListeners() {
        (binding as ModuleMainFragmentGameMatchErrorBinding).tvGameMatchCancel.setOnClickListener { CancelMatchAction(this).invoke() }
        (binding as ModuleMainFragmentGameMatchErrorBinding).clGameMatchCreateRoom.setOnClickListener { CreateRoomAction(this).invoke() }
    }

    class CancelMatchAction(private val fragment: HomeGameMatchErrorFragment) : () -> Unit {
        override fun invoke() {
            // Cancelling forwards false to the fragment's onEnabledChanged.
            fragment.onEnabledChanged(false)
        }
    }

    class CreateRoomAction(private val fragment: HomeGameMatchErrorFragment) : () -> Unit {
        override fun invoke() {
            // Navigation starts before the current activity finishes, so the match screen is
            // closed once the create-room route opens.
            AppRouter.navigate("/module_lantaren/activity/lantaren_create")
            fragment.requireActivity().finish()
        }
    }

}
