/*
 * Queues gift hit effects pushed by the seat view model and plays them one at a time in an
 * animation view. loadData observes seatList, appends each item to pendingItems and calls
 * playNext, which starts playback only while canPlay is true and takes the head of the queue. When
 * the player reports finish or failure, a runnable posted to the main-thread handler re-opens
 * canPlay, hides the view and plays the next item. While an effect plays, the "profile1" image
 * slot is filled with the current item's avatar loaded through Glide. Turning the mic off empties
 * the queue, and onDestroyView cancels posted work and resets all play state.
 */
package com.lantaren.ui.fragment.gift

import anim.AnimListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.qgame.animplayer.inter.IFetchResource
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.emicaluclator.loancalculations.R
import com.example.common.utils.resolveUrl
import com.example.common.widget.vap.VapAnimView
import com.tencent.qgame.animplayer.mix.absllqlh_2
import com.tencent.qgame.animplayer.util.ScaleType
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.gift.LantaRenSeatViewModel
import androidx.viewbinding.ViewBindings
import app.model.GiftHitEffectBean
import app.lantaren.binding.VapFrameHolder

/**
 * 观察 LantaRenSeatViewModel.seatList，收到后排队播放特效
 * 动画的完成回调以及 onFinish 均代表播放结束
 */
class LuckyTreasureGiftHitEffectFragment : BaseFragment<VapFrameHolder>() {
    // 创建时绑定到 LantaRenActivity 提供的服务状态
    private val viewModelLazy = object : Lazy<LantaRenSeatViewModel> {
        // Keeps the view model after its first creation, so the binder observer is registered only
        // once.
        private var cached: LantaRenSeatViewModel? = null

        override val value: LantaRenSeatViewModel
            get() {
                val fragment = this@LuckyTreasureGiftHitEffectFragment
                // The cast requires the host activity to be a LantaRenActivity; any other host
                // fails here.
                val activity = fragment.requireActivity() as LantaRenActivity
                var viewModel = cached
                if (viewModel == null) {
                    // Scoped to the fragment's own store, so the view model lives as long as the
                    // fragment rather than the activity.
                    val created = ViewModelProvider(fragment.viewModelStore, fragment.defaultViewModelProviderFactory)
                        .get(LantaRenSeatViewModel::class.java)
                    // Tied to the fragment, which owns the view model.
                    activity.viewModel.serviceBinder.observe(fragment) { binder ->
                        if (binder == null) {
                            // A null binder unbinds the view model; any other value binds it to
                            // that binder.
                            created.unbind()
                        } else {
                            created.bind(binder)
                        }
                    }
                    cached = created
                    viewModel = created
                }
                return viewModel
            }

        override fun isInitialized(): Boolean = throw NullPointerException()
    }
    /**
     * Bound to the main looper, so the finish runnable touches views and queue state on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * First-in, first-out queue: items are appended at the end and taken from index 0.
     */
    val pendingItems = mutableListOf<GiftHitEffectBean>()
    /**
     * The item now playing; the image fetch callback reads its avatar.
     */
    var currentItem: GiftHitEffectBean? = null
    /**
     * Allows one effect at a time: playNext sets it to false and only the finish runnable sets it
     * back to true.
     */
    var canPlay = true

    override fun inflateBinding(inflater: LayoutInflater): VapFrameHolder {
        // Inflated without a parent; the holder keeps the root frame and the animation view.
        val root = inflater.inflate(R.layout.lantaren_fragment_lucky_treasure_gift_hit_effect, null) as FrameLayout
        val animView = ViewBindings.findChildViewById(root, R.id.vap_lucky_treasure_gift_hit_effect) as VapAnimView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    root.resources.getResourceName(R.id.vap_lucky_treasure_gift_hit_effect)
            )
        return VapFrameHolder(root, animView)
    }

    override fun initViews() {
        // High elevation on both views keeps the effect drawn above its siblings.
        binding.root.translationZ = 1000f
        binding.animView.translationZ = 1000f
        // 第一次放上去就要隐藏
        binding.root.post { binding.animView.visibility = View.GONE }

        // FIT_XY stretches the animation to fill the view bounds.
        binding.animView.setScaleType(ScaleType.FIT_XY)
    }

    @SuppressLint("CheckResult")
    override fun initListeners() {
        binding.animView.animListener = object : AnimListener {
            override fun onFailed() {
                // 结束播放
                handler.post(LuckyTreasureHitEffectRunnable())
            }

            override fun onStart() { }

            override fun onDestroy() { }

            // Finish and failure post the same runnable, so a broken effect still re-opens the
            // gate and the queue keeps moving.
            override fun onFinish() {
                handler.post(LuckyTreasureHitEffectRunnable())
            }
        }
        binding.animView.setFetchResource(object : IFetchResource {
            override fun fetchImage(resource: absllqlh_2, callback: (Bitmap?) -> Unit) {
                // Only the "profile1" slot gets an image; every other slot is answered with null.
                if (resource.abvqxjzf != "profile1") {
                    callback(null)
                    return
                }
                // 请求回调
                Glide.with(this@LuckyTreasureGiftHitEffectFragment).asBitmap().dontAnimate()
                    .load(currentItem?.avatar.resolveUrl())
                    .into(object : CustomTarget<Bitmap>(150, 150) {
                        private var answered = false

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            answered = true
                            // Hands the player a new, immutable copy rather than Glide's own
                            // bitmap, using ARGB_8888 when the source config is null.
                            callback(resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false))
                        }

                        // A failed load, or a load cleared before it has answered, gives null, so
                        // the player is never left waiting on this callback.
                        override fun onLoadCleared(drawable: Drawable?) {
                            if (answered) return
                            answered = true
                            callback(null)
                        }

                        override fun onLoadFailed(drawable: Drawable?) {
                            callback(null)
                        }
                    })
            }

            // No text is substituted; every text slot gets null.
            override fun fetchText(resource: absllqlh_2, callback: (String?) -> Unit) {
                // 文字替换
                callback(null)
            }

            override fun releaseResource(list: ArrayList<absllqlh_2>) { }
        })
    }

    override fun loadData() {
        // Each emitted item joins the queue, and it starts at once only if nothing is playing.
        viewModelLazy.value.seatList.observe(viewLifecycleOwner) {
            pendingItems.add(it)
            playNext()
        }
        viewModelLazy.value.isMicOn.observe(viewLifecycleOwner) {
            // Mic off drops queued effects but lets the one already playing finish.
            if (!it) {
                pendingItems.clear()
            }
        }
    }

    fun playNext() {
        // Example: while one effect plays, two more arrive; canPlay is false, so both wait, and
        // each finish plays one more until the queue is empty.
        if (canPlay && pendingItems.isNotEmpty()) {
            canPlay = false
            currentItem = pendingItems.removeAt(0)
            // Raised above sibling views each time, so a later-added view does not cover the
            // effect.
            binding.root.bringToFront()
            binding.animView.visibility = View.VISIBLE
            binding.animView.playFromUrl(currentItem?.hitNumEffectUrl)
        }
    }

    private inner class LuckyTreasureHitEffectRunnable : Runnable {
        override fun run() {
            canPlay = true
            binding.animView.visibility = View.GONE
            playNext()
        }
    }

    override fun onDestroyView() {
        // 移除播放未完成的
        handler.removeCallbacksAndMessages(null)
        // With posted callbacks removed and the gate reset, a recreated view starts from an empty
        // queue.
        pendingItems.clear()
        currentItem = null
        canPlay = true
        // 隐藏界面
        binding.animView.visibility = View.GONE
        // 清空监听
        binding.animView.animListener = null
        // 停止播放特效
        if (binding.animView.isRunning()) {
            // Stops only a running player; an idle one is left as it is.
            binding.animView.stopPlay()
        }
        super.onDestroyView()
    }
}
