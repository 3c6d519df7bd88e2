/*
 * Shows a carousel of hot games backed by a view model shared with the host activity, where
 * hotGames holds the list and selectedIndex the current position. The side arrows only change
 * selectedIndex, and its observer redraws the game name and image, so the display follows the
 * index rather than the taps. Tapping the title asks for a room for the selected game's mic mode,
 * and assignedGameRoom's observer then runs the room state check. The subtitle opens the full game
 * list dialog and the animated view opens the match screen.
 */
package com.selrevik.module_main.ui.fragment.homeGame

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.binding.GameInfoBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.AppUtils as CommonUtils
import com.example.common.utils.EnterLantaRenUtils
import com.example.common.utils.loadRoundedImage
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.GameNameTextView
import com.example.common.widget.SVGAImageView2
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.dialog.HomeGameListDialog
import com.selrevik.module_main.ui.viewmodel.homeGame.HomeGMViewModel
import androidx.viewbinding.ViewBindings

class HomeHotGameFragment : BaseFragment<GameInfoBinding>() {
    /**
     * activityViewModels gives every fragment of the host activity the same HomeGMViewModel
     * instance, so selections made elsewhere in that activity show up here.
     */
    val viewModel by activityViewModels<HomeGMViewModel>()

    /**
     * Binds the layout by hand: each required child is looked up in order, and the first missing
     * one jumps out of run to the throw.
     */
    override fun inflateBinding(inflater: LayoutInflater): GameInfoBinding {
        val view = inflater.inflate(R.layout.module_main_fragment_hot_game, null, false)
        // Id of the view being looked up; reported when it is missing from the layout
        var id = R.id.iv_game_bg
        run {
            // The background image must exist but is not kept in the binding; the diamond text
            // below is treated the same way.
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.iv_game_icon
            val gameIcon = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.iv_game_match
            val gameMatch = ViewBindings.findChildViewById(view, id) as SVGAImageView2? ?: return@run
            id = R.id.iv_hot_game_end
            val hotGameEnd = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.iv_hot_game_start
            val hotGameStart = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.tv_game_name
            val gameName = ViewBindings.findChildViewById(view, id) as GameNameTextView? ?: return@run
            id = R.id.tv_hot_game_create
            val hotGameCreate = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_hot_game_diamond
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_hot_game_list
            val hotGameList = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            return GameInfoBinding(
                view as NestedScrollView,
                gameIcon,
                gameMatch,
                hotGameEnd,
                hotGameStart,
                gameName,
                hotGameCreate,
                hotGameList
            )
        }
        // Reached only when a lookup returned null; id still holds the failing id, so a layout
        // lacking tv_game_name reports that name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initViews() {
        // Until hotGames and selectedIndex hold values, the arrow and click handlers below return
        // without acting.
        viewModel.getHotGamesInfo(null)
        SVGAImageView2.playSvga(binding.svgaView, "game_start_match.svga")
    }

    override fun initListeners() {
        // sideImageOne steps the carousel left and sideImageTwo right, wrapping at both ends.
        binding.sideImageOne.setOnClickListener {
            moveSelection(true)
        }

        binding.sideImageTwo.setOnClickListener {
            moveSelection(false)
        }
        ViewClickUtils.setOnClick(binding.titleText)
        {
            // Needs a selected index, a game at that index and a non-null micMode; if any is
            // missing the tap does nothing, and on the special error the user is sent to the room
            // creation screen.
            viewModel.selectedIndex.value?.let { index ->
                viewModel.hotGames.value?.get(index)?.let { selectedHotGame ->

                    selectedHotGame.micMode?.let { micMode ->
                        onEnabledChanged(true)
                        // The true passed just before this request is reset to false in onError.
                        viewModel.assignGameRoom(micMode,
                            onSpecialError = {

                                AppRouter.navigate("/module_lantaren/activity/lantaren_create")

                            },
                            onError = {
                                onEnabledChanged(false)
                            }
                        )
                    }

                }

            }
        }

        ViewClickUtils.setOnClick(binding.subtitleText)
        {
            val dialog = HomeGameListDialog()
            CommonUtils.showDialogSafely(dialog, parentFragmentManager, "HomeGameListDialog")
        }

        ViewClickUtils.setOnClick(binding.svgaView)
        {
            // The selected game object itself goes to the match screen as a serializable extra
            // named gameInfo.
            viewModel.selectedIndex.value?.let { index ->

                viewModel.hotGames.value?.takeIf { it.isNotEmpty() }?.get(index)
                    ?.let { selectedHotGame ->

                        ARouter.getInstance()
                        ARouter.getInstance().build("/module_main/activity/game_match")
                            .withSerializable("gameInfo", selectedHotGame)
                            .navigation()
                    }
            }
        }
    }

    override fun loadData() {
        // Only an assignment with a non-null roomId is passed on to the room state check.
        viewModel.assignedGameRoom.observe(this) { model ->
            model?.roomId?.let { roomId ->
                EnterLantaRenUtils.checkLantaRenState(
                    parentFragmentManager,
                    roomId,
                    ""
                )
            }
        }

        // getOrNull skips the redraw when the index is past the end of the list.
        viewModel.selectedIndex.observe(this) { index ->
            index?.let {
                viewModel.hotGames.value?.let { list ->
                    list.getOrNull(index)?.let { selectedItem ->

                        binding.gameName.setText(selectedItem.modeName)
                        binding.topImage.loadRoundedImage(selectedItem.thumbnail, 14f)

                    }
                }
            }
        }
    }

    /**
     * Moves selectedIndex one step with wrap-around; fewer than two games or no current index
     * leaves it unchanged.
     */
    fun moveSelection(toLeft: Boolean) {

        val hotGames = viewModel.hotGames.value?.takeIf { it.size > 1 } ?: return

        val currentIndex = viewModel.selectedIndex.value ?: return

        // With 4 games: from 0, left gives 3 and right 1; from 3, left gives 2 and right wraps to
        // 0; from 1, left gives 0 and right 2.
        val newIndex = when (currentIndex) {
            0 -> if (toLeft) hotGames.size - 1 else currentIndex + 1

            hotGames.size - 1 -> if (toLeft) currentIndex - 1 else 0

            else -> if (toLeft) currentIndex - 1 else currentIndex + 1
        }

        // Setting the index triggers the observer in loadData, which redraws the name and image.
        viewModel.selectedIndex.value = newIndex

    }

}
