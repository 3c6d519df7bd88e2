/*
 * Shows a blurred dialog with a four-column grid of the inSideGames of a GameResponse passed as
 * the "gameResponse" argument. createBinding builds the binding by hand. initView then reads the
 * argument and fills VoiceGameItemAdapter. onStart caps the window height at 80% of the screen and
 * at 600dp.
 */
package com.lantaren.ui.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.BlurListBinding3
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.widget.BlurView3
import com.example.module_net.response.GameResponse
import com.lantaren.ui.adapter.VoiceGameItemAdapter
import com.lantaren.utils.setupBlur
import androidx.viewbinding.ViewBindings

/**
 * Registered with ARouter under this path so the dialog can be created by path lookup.
 */
@Route(path = "/module_lantaren/dialog/game_list")
class LantaRenGameListDialog : BaseDialogFragment<BlurListBinding3>() {
    val gameAdapter: VoiceGameItemAdapter = VoiceGameItemAdapter()
    private var selectedGame: GameResponse? = null
    override fun isCancelableOnTouchOutside() = true
    override fun initView() {
        // The argument is required, because a missing value fails the non-null cast.
        selectedGame = arguments?.getSerializable("gameResponse") as GameResponse
        activity?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)?.let { decorView ->
            binding.blurView.apply {
                this.setupBlur(decorView, 25f)
                setOverlayColor(
                    Color.parseColor("#1A06FFC0")
                )
            }
        }
        // Four games per row.
        binding.list.layoutManager = GridLayoutManager(context, 4)
        binding.list.adapter = gameAdapter
        gameAdapter.setNewData(selectedGame?.inSideGames)
        // Tapping a game opens its dialog, then closes this one.
        gameAdapter.setOnItemClickListener(com.google.android.exoplayer2.video.abzjqhgw_2(this, 19))
    }

    override fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?): BlurListBinding3 {
        // The root must be a ConstraintLayout, as the cast in the return statement requires.
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_game_list, group, false)
        // 逐个查找必需的子 View，缺失时记录对应的 ID
        var missingId = R.id.bv_voice_room_game_list
        val blurView = ViewBindings.findChildViewById(view, R.id.bv_voice_room_game_list) as BlurView3?
        if (blurView != null) {
            missingId = R.id.rv_voice_room_game_list
            val list = ViewBindings.findChildViewById(view, R.id.rv_voice_room_game_list) as RecyclerView?
            if (list != null) {
                return BlurListBinding3(view as ConstraintLayout, blurView, list)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getHeightPercent(): Int {
        return 80
    }

    override fun onStart() {
        super.onStart()
        val height = requireActivity().window.decorView.height
        // Decor height can be 0 before layout, and then the display height is used instead.
        val baseHeight = height.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels
        val maxHeight = (baseHeight * 0.8f).toInt()
        val maxByDp = (600 * resources.displayMetrics.density).toInt()
        // Example: a height of 2400 px at density 2.75 gives maxHeight 1920 and maxByDp 1650, so
        // the window is 1650 px tall. coerceAtLeast keeps the height at least 1 px.
        val finalHeight = minOf(maxHeight, maxByDp).coerceAtLeast(1)
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            finalHeight
        )
        // Sets outside-touch cancelling on the live dialog as well as through
        // isCancelableOnTouchOutside.
        dialog?.setCanceledOnTouchOutside(true)
    }
}
