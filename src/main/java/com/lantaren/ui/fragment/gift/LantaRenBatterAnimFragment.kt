/*
 * Plays gift hit-number animations one at a time in a VAP player view. Gift hit events from the
 * gift view model go into effectQueue, and playNext starts the head of the queue whenever isIdle
 * is true. When the player finishes or fails, it schedules reset, which marks the view idle and
 * takes the next entry. During playback the player asks for images through the fetch-resource
 * hook, which loads the current effect's avatar with Glide. Pending entries are cleared when the
 * room state or the send flag turns inviting or sending off.
 */
package com.lantaren.ui.fragment.gift

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.emicaluclator.loancalculations.R
import com.example.common.utils.AppUtils as CommonUtils
import com.example.common.utils.resolveUrl
import com.example.common.widget.constraintLayout.AspectRatioConstraintLayout
import com.example.common.widget.vap.VapAnimView
import com.tencent.qgame.animplayer.mix.Resource
import com.lantaren.base.BaseFragment
import com.lantaren.services.LantaRenService
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.ui.viewmodel.gift.LantaRenGiftViewModel2
import app.lantaren.binding.LantaRenAnimBinding
import app.model.GiftHitEffectBean
import androidx.viewbinding.ViewBindings
import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder
import anim.AnimListener

class LantaRenBatterAnimFragment : BaseFragment<LantaRenAnimBinding>() {

    /**
     * The effect now playing or last played; the logs and the avatar lookup read it, and it stays
     * set after playback ends until playNext takes the next entry.
     */
    var currentEffect: GiftHitEffectBean? = null
    private val giftStateViewModel by GiftStateViewModelLazy()
    private val giftHitViewModel by GiftHitViewModelLazy()
    private val lantaRenViewModel by activityViewModels<LantaRenViewModel>()
    /**
     * Pending effects in arrival order; index 0 is taken next, and the queue is only touched from
     * LiveData observers and view posts on the main thread.
     */
    private val effectQueue = arrayListOf<GiftHitEffectBean>()
    /**
     * False from the moment playNext starts a URL until reset runs after the player finishes or
     * fails, so at most one effect plays at a time.
     */
    var isIdle = true

    /**
     * Builds the binding by hand: it inflates without a parent and looks up the VAP view by id. If
     * the layout lacks that view, it fails at once with the view's resource name instead of
     * yielding a null later.
     */
    override fun inflateBinding(inflater: LayoutInflater): LantaRenAnimBinding {
        val view = inflater.inflate(R.layout.lantaren_fragment_batter_anmin, null, false)
        val animView = ViewBindings.findChildViewById(view, R.id.vap_fragment_batter_anim) as VapAnimView?
        if (animView == null) {
            val resourceName = view.resources.getResourceName(R.id.vap_fragment_batter_anim)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root must be an AspectRatioConstraintLayout; the cast throws for any other root
        // type.
        return LantaRenAnimBinding(view as AspectRatioConstraintLayout, animView)
    }

    override fun initListeners() {
        binding.animView.animListener = object : AnimListener {
            override fun onFailed() {
                CommonUtils.logDebug(
                    TAG, "play fail, url=${currentEffect?.hitNumEffectUrl.resolveUrl()}"
                )
                // Both failure and finish wait 80 ms before reset, so the next effect starts on a
                // later main-thread pass instead of inside the player's callback.
                binding.animView.postDelayed({ reset() }, 80)
            }

            override fun onVideoStart() {
                CommonUtils.logDebug(
                    TAG, "video start, url=${currentEffect?.hitNumEffectUrl.resolveUrl()}"
                )
            }

            override fun onVideoRender() {

            }

            override fun onFinish() {
                CommonUtils.logDebug(
                    TAG, "play finish, url=${currentEffect?.hitNumEffectUrl.resolveUrl()}"
                )
                binding.animView.postDelayed({ reset() }, 80)
            }
        }

        binding.animView.setFetchResource(object : FetchImageHolder {
            override fun fetchImage(resource: Resource, block: (Bitmap?) -> Unit) {
                try {
                    val tag = resource.tag
                    CommonUtils.logDebug(TAG, "fetch image, tag=$tag")
                    // Only the "word1" and "profile1" slots get the avatar of currentEffect; every
                    // other image slot is answered with null so the player is not left waiting.
                    when (tag) {
                        "word1", "profile1" -> {
                            this@LantaRenBatterAnimFragment.loadGiftBitmap(block)
                        }

                        else -> {
                            block.invoke(null)
                        }
                    }
                } catch (e: Exception) {
                    // An exception during dispatch still answers the player with null.
                    CommonUtils.logError(
                        TAG, "fetch image failed, tag=${resource.tag}, error=${e.message}"
                    )
                    block.invoke(null)
                }
            }

            override fun fetchText(
                resource: Resource, block: (String?) -> Unit
            ) {
                // Text slots are never filled; each text request gets null.
                block.invoke(null)
            }

            override fun releaseResource(list: ArrayList<Resource>) {

            }
        })
    }

    override fun initViews() {
        // Both views are raised to translationZ 1000 so the animation draws above sibling views
        // with lower elevation.
        binding.rootLayout.translationZ = 1000f
        binding.animView.translationZ = 1000f
        // Scale the animation so it fills the screen width once the layout is measured
        binding.rootLayout.post {
            val widthPixels = resources.displayMetrics.widthPixels
            // Before layout the width is still 0, so it requests layout and falls back to
            // measuredWidth.
            val actualWidth = if (binding.rootLayout.width == 0) {
                binding.rootLayout.requestLayout()
                binding.rootLayout.measuredWidth
            } else {
                binding.rootLayout.width
            }
            CommonUtils.logDebug(
                TAG, "ready play, rootLayout width=$actualWidth, screen width=$widthPixels"
            )
            // Example: a 1080 px screen and a 540 px root give a factor of 2.0, applied to both
            // axes so the aspect ratio holds.
            val scaleFactor = widthPixels / actualWidth.toFloat()
            binding.animView.scaleX = scaleFactor
            binding.animView.scaleY = scaleFactor
        }
    }

    override fun loadData() {
        // These observers use the fragment itself as owner, so they run from loadData until the
        // fragment is destroyed.
        lantaRenViewModel.roomState.observe(this) {
            // Only an explicit false from canInvite drops pending effects, and a null state keeps
            // them; the effect already playing is not stopped.
            if (it?.canInvite() == false) {
                effectQueue.clear()
            }
        }
        giftHitViewModel.giftList.observe(this) {
            // The check fails only when canInvite returns false and passes for an unset room state
            // or a null result; for example, before any room state arrives, a hit with hitNum 3 is
            // still queued.
            if (lantaRenViewModel.roomState.value?.canInvite() != false && it != null) {
                CommonUtils.logDebug(
                    TAG, "receive gift hit effect, hitNum=${it.hitNum}, url=${it.hitNumEffectUrl.resolveUrl()}"
                )
                effectQueue.add(it)
                // If something is already playing, playNext does nothing and the new entry waits
                // for reset.
                playNext()
            }
        }
        giftStateViewModel.canSend.observe(this) {
            // Turning sending off drops every pending effect but leaves the current one playing.
            if (!it) {
                effectQueue.clear()
            }
        }
    }

    // Creates the gift view model once and keeps it bound to the room service binder
    private inner class GiftStateViewModelLazy : Lazy<LantaRenGiftViewModel2> {
        /**
         * Holds the first instance so later reads skip the provider and do not register another
         * observer.
         */
        private var cachedViewModel: LantaRenGiftViewModel2? = null

        override val value: LantaRenGiftViewModel2 get() {
            // Reading value requires an attached LantaRenActivity; requireActivity throws when the
            // fragment is detached, and the cast fails for any other activity.
            val room = requireActivity() as LantaRenActivity
            return cachedViewModel
                ?: ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)
                    .get(LantaRenGiftViewModel2::class.java).apply {
                // The observer lives as long as this fragment, which owns the view model.
                room.viewModel.serviceBinder.observe(this@LantaRenBatterAnimFragment) { binder: LantaRenService.RoomSession? ->
                    if (binder == null) {
                        // A null binder unbinds the view model and a non-null one rebinds it,
                        // following the room's service connection.
                        unbind()
                    } else {
                        bind(binder)
                    }
                }
                cachedViewModel = this
            }
        }

        override fun isInitialized() = throw NullPointerException()
    }

    // Creates the gift view model once and keeps it bound to the room service binder
    private inner class GiftHitViewModelLazy : Lazy<LantaRenGiftViewModel2> {
        private var cachedViewModel: LantaRenGiftViewModel2? = null

        override val value: LantaRenGiftViewModel2 get() {
            val room = requireActivity() as LantaRenActivity
            return cachedViewModel ?: ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)
                .get(LantaRenGiftViewModel2::class.java).apply {
                // Unlike the state delegate, this observer follows viewLifecycleOwner, so value
                // must first be read after the view exists, and its updates stop when the view is
                // destroyed.
                room.viewModel.serviceBinder
                    .observe(viewLifecycleOwner) { binder: LantaRenService.RoomSession? ->
                        if (binder == null) {
                            unbind()
                        } else {
                            bind(binder)
                        }
                    }
                cachedViewModel = this
            }
        }

        override fun isInitialized() = throw NullPointerException()
    }

    /**
     * Only the player callbacks call this, after their 80 ms delay; it frees the player and starts
     * the next queued effect.
     */
    private fun reset() {
        isIdle = true
        playNext()
    }

    fun playNext() {
        // The head is removed before it plays, so each effect is attempted once.
        if (effectQueue.size > 0 && isIdle) {
            isIdle = false
            currentEffect = effectQueue[0]
            effectQueue.removeAt(0)
            val url = currentEffect?.hitNumEffectUrl.resolveUrl()
            // An effect with no URL is skipped: idle is restored and the next entry is tried. Each
            // pass removes one entry, so the recursion ends when the queue is empty; for example,
            // a queue of [no URL, a] plays a at once.
            if (url.isEmpty()) {
                isIdle = true
                playNext()
            } else {
                CommonUtils.logDebug(TAG, "start play, url=${url}")
                // Before each play, the root is moved to the top of its parent's drawing order.
                binding.rootLayout.bringToFront()
                binding.animView.playFromUrl(url)
            }
        }
    }

    companion object {
        private const val TAG = "LantaRenBatterAnim"

        /**
         * Runs as an extension so it can read isAdded, activity and currentEffect of the fragment.
         * It answers null at once when the fragment is detached or its activity is finishing or
         * destroyed, so no load starts for an activity that is going away.
         */
        private fun LantaRenBatterAnimFragment.loadGiftBitmap(block: (Bitmap?) -> Unit) {
            val context = activity
            if (isAdded && context != null && !context.isDestroyed && !context.isFinishing) {
                // The avatar URL is read from currentEffect at request time, so it belongs to the
                // effect the player is showing.
                Glide.with(context).asBitmap().dontAnimate().load(currentEffect?.avatar.resolveUrl())
                    .into(object : CustomTarget<Bitmap>() {
                        // Set once any reply has gone to the player.
                        private var answered = false

                        override fun onResourceReady(
                            resource: Bitmap, transition: Transition<in Bitmap>?
                        ) {
                            CommonUtils.logDebug(
                                TAG, "fetch image, tag success"
                            )
                            answered = true
                            // The player gets an immutable copy, using ARGB_8888 when the source
                            // reports no config, rather than the bitmap the Glide target holds.
                            block.invoke(resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false))
                        }

                        // A target cleared before it has answered gives the player null.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            // Prevents a second reply after a success or failure has already
                            // answered.
                            if (answered) return
                            answered = true
                            block.invoke(null)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            CommonUtils.logDebug(
                                TAG, "fetch image, tag failed"
                            )
                            // A failed load answers null so the player is not left waiting for
                            // this slot.
                            answered = true
                            block.invoke(null)
                        }
                    })
            } else {
                block.invoke(null)
            }
        }
    }
}
