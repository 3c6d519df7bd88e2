/*
 * A WebView client for the Baloot game page that treats "megame" URLs as commands from the page
 * and sends them to the game fragment. It registers itself as a lifecycle observer when built,
 * keeps the lifecycle only weakly, and clears the fragment holder on destroy so later commands
 * reach no UI. The owner must set fragmentHolder before commands can affect the screen. URLs with
 * other schemes, and unknown commands, return false so the WebView loads them itself.
 */
package com.lantaren.ui.fragment.game

import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import android.webkit.WebViewClient
import com.blankj.utilcode.util.LogUtils
import com.example.common.basemvvm.AppRouter
import com.net.retrofit.http.RetrofitManager2
import io.reactivex.rxkotlin.addTo as addToDisposables
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard
import java.lang.ref.WeakReference
import com.lantaren.ui.fragment.game.BalootGameFragment.Companion.showLoading

class BalootWebViewClient(
    lifecycle: Lifecycle
) : WebViewClient(), LifecycleObserver {

    /**
     * Log tag for the command URLs printed below.
     */
    private val tag = "BalootWebViewClient"
    /**
     * Held weakly so this client doesn't keep the lifecycle or its owner alive.
     */
    private val lifecycleRef = WeakReference(lifecycle)

    /**
     * Null before the owner sets it and after ON_DESTROY; commands are then still consumed, but
     * nothing is shown.
     */
    var fragmentHolder: BalootGameFragment.FragmentHolder? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        fragmentHolder = null
    }

    /**
     * Runs after the property initializers above, so lifecycleRef is already set.
     */
    init {
        lifecycleRef.get()?.addObserver(this)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The icon is hidden only when the finished URL equals the fragment's gameUrl, so pages
        // loaded along the way leave it shown.
        fragmentHolder?.fragment.apply {
            if (this != null && url == gameUrl) {
                binding.iconImage.visibility = View.GONE
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val lifecycle = lifecycleRef.get()
        // Once the lifecycle is gone or below CREATED, URLs go back to default handling.
        if (lifecycle == null || !lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            return false
        }
        Uri.parse(url).also {
            if (it.scheme != "megame") {
                return false
            }
            LogUtils.v(tag, url)
            // A command URL with no authority is left to the WebView.
            when (it.authority ?: return false) {
                "hideLoading" -> {
                    fragmentHolder?.fragment?.run { binding.showLoading(false) }
                    return true
                }
                "showUserCard" -> {
                    // Without an account parameter the URL is consumed and no card opens.
                    val accountId = it.getQueryParameter("account") ?: return true
                    fragmentHolder?.fragment?.childFragmentManager?.also { fm ->
                        val tag = "LantaRenCardDialog"
                        val shown = fm.findFragmentByTag(tag)
                        // Opens a new card only if none with this tag exists or the old one is no
                        // longer added, so cards don't stack.
                        if (shown == null || !shown.isAdded) {
                            (AppRouter.loadWithString(
                                "/module_lantaren/dialog/userCard",
                                "userId",
                                accountId,
                                "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                            ) as DialogFragment).show(fm, tag)
                        }
                    }
                    return true
                }
                "login" -> {
                    fragmentHolder?.fragment?.apply {
                        val viewModel = viewModel
                        // Requests the current room's game info and adds the subscription to the
                        // view model's disposables so it is disposed with them; the URL is
                        // consumed even without a room id.
                        viewModel.roomInfo.value?.roomId?.also { roomId ->
                            RetrofitManager2.getApiService().getGameRoomInfo(roomId)
                                .subscribeWithClickGuard(isRepeatClick = true)
                                .addToDisposables(viewModel.disposables)
                            return true
                        }
                    }
                    return true
                }
                else -> {
                    return false
                }
            }
        }
        return false
    }
}
