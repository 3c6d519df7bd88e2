/*
 * Shows a game-matching screen over a blurred copy of the activity beneath it in the stack, and
 * swaps the fragment in its container whenever the view model's match state changes. initView
 * reads the chosen game from the intent, wires up the blur and then sets the state to ING. The
 * observer in initData turns each state into either the matching fragment or the error fragment.
 */
package com.selrevik.module_main.ui.activity

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.BaseBindingActivity
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ActivityStackManager
import com.net.retrofit.bean.HomeGame
import com.selrevik.module_main.ui.fragment.homeGame.HomeGameMatchErrorFragment
import com.selrevik.module_main.ui.fragment.homeGame.HomeGameMatchingFragment
import com.selrevik.module_main.ui.viewmodel.homeGame.HomeGMMatchViewModel
import databinding.MainActivityGameMatchBinding
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur

@Route(path = "/module_main/activity/game_match")
class HomeGameMatchActivity : BaseBindingActivity<MainActivityGameMatchBinding>() {

    private val viewModel: HomeGMMatchViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater): MainActivityGameMatchBinding {
        return MainActivityGameMatchBinding.inflate(inflater)
    }

    override fun initListener() {
    }

    override fun initData() {
        viewModel.matchState.observe(this) {
            it?.let { state ->
                val fragmentClazz = if (state.code == "ING") {
                    HomeGameMatchingFragment::class.java
                } else {
                    HomeGameMatchErrorFragment::class.java
                }
                // Drop the fragment currently shown in the container before showing the new one
                val current = supportFragmentManager.findFragmentById(R.id.fl_game_match)
                if (current != null) {
                    supportFragmentManager.beginTransaction()
                        .remove(current)
                        .commitAllowingStateLoss()
                }
                // Replacing by class lets the fragment manager create the fragment with no
                // arguments. Allowing state loss keeps the swap from throwing after the state is
                // saved, though the change may then be lost on restore.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_game_match, fragmentClazz, null)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun initView() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // The cast throws if the caller did not pass a HomeGame under "gameInfo", so starting this
        // screen requires that extra.
        viewModel.selectedGame.value = intent?.getSerializableExtra("gameInfo") as HomeGame
        // Blur the content of the activity below this one in the stack
        val window = ActivityStackManager.activityStack
            .takeIf { it.size >= 2 }
            ?.let { it[it.size - 2] }
            ?.window
            ?.decorView
            ?.findViewById<ViewGroup>(android.R.id.content)

        // With a stack like [Home, Match], the view above reads index 0, Home's content view; with
        // fewer than two activities the blur view is left unconfigured.
        if (window != null) {
            val background = window.background
            // API 31 and newer blur through RenderEffect; older versions fall back to RenderScript
            // with the application context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                binding.blurView
                    .setupWith(window, RenderEffectBlur())
                    .setFrameClearDrawable(background)
                    .setBlurRadius(20f)
            } else {
                binding.blurView.setupWith(window, RenderScriptBlur(BaseApplication.mContext))
                    .setFrameClearDrawable(background)
                    .setBlurRadius(20f)
            }
        }
        // Setting ING here makes the observer show the matching fragment first.
        viewModel.matchState.value = HomeGMMatchViewModel.MatchState.ING
    }

    override fun finish() {
        super.finish()
        // Applies the same fade when leaving, so the exit matches the entry set in initView.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
