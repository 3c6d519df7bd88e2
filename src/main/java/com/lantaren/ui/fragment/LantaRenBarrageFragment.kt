/*
 * Shows chat barrage text as scrolling danmaku on top of the fragment's layout. initViews builds a
 * DanmakuContext with scroll speed, text scale, line and overlap filters, cache stuffer and
 * margin, then gives it and a BarrageCallback to the view's handler before sending message 5.
 * loadData then observes the ViewModel's messages and adds each qualifying text barrage to that
 * handler's draw task. onPause and onResume stop and restart drawing through the same handler, and
 * onDestroy calls absllqlh on the view while holding the view's lock. The ChatFragmentViewModel
 * comes from LantaRenViewModelLazy, which also ties it to the host activity's service binder.
 */
package com.lantaren.ui.fragment

import android.view.View
import android.graphics.Color
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.danmaku.DanmakuViewBase
import app.lantaren.binding.DanmakuBinding
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.lantaren.bean.BarrageMsgBean
import com.lantaren.bean.msgattachments.BarrageTextAttachment
import com.lantaren.ui.activity.LantaRenActivity
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.ui.widget.DanmakuView
import melmerex.MessageMapper as StringConcat
import com.lantaren.ui.viewmodel.ChatFragmentViewModel
import java.util.HashMap
import androidx.viewbinding.ViewBindings

class LantaRenBarrageFragment : BaseFragment<DanmakuBinding>() {

    /**
     * This is a plain Lazy, not a `by` delegate, so the ViewModel is first built when loadData
     * reads .value, and that read needs an attached host that is a LantaRenActivity.
     */
    private val viewModelDelegate = lantaRenViewModels()
    /**
     * Null until initViews runs, so danmaku built in loadData depend on initViews having run
     * first.
     */
    private var danmakuContext: DanmakuContext? = null
    private var barrageCallback: BarrageCallback? = null



    override fun loadData() {


        // The fragment is the lifecycle owner, so messages are delivered only while it is at least
        // started and the observer is removed when it is destroyed.
        viewModelDelegate.value.messages.observe(this) { message ->

            if (message is BarrageTextAttachment && ((message.barrage as BarrageMsgBean?)?.barrage != null && !((message.barrage as BarrageMsgBean?)?.barrage).isNullOrEmpty())) {

                // With no context yet, the safe call yields null and no danmaku is built.
                val danmaku = danmakuContext?.abfyvvtr?.let { factory -> factory.abzjqhgw(factory.abgdvhko) }
                danmaku?.also {
                    it.text =
                        StringConcat.concatThreeStrings("  ", (message.barrage as BarrageMsgBean?)?.content, "   ")
                    it.abjlthth = 10
                    it.absllqlh = 30f //字体大小
                    it.abtxzjze = true
                    it.abzjqhgw =
                        this.binding.danmakuView.currentTime // 当前播放到的时间
                    it.abvqxjzf = 0L
                    it.abxieqzw = Color.WHITE
                }

                // 加入弹幕并通知重绘
                val danmakuView = binding.danmakuView
                // The danmaku is handed over only when both the handler and its abssgeeu draw task
                // exist; otherwise the built danmaku is dropped.
                if (danmakuView.abvzhyku != null) {
                    val handler = danmakuView.abvzhyku
                    val drawTask = handler.abssgeeu
                    if (drawTask != null) {
                        // These two fields are copied from the handler before the danmaku goes to
                        // drawTask.abvqxjzf.
                        danmaku!!.abejzrte = handler.abzjqhgw.abxxcgxq
                        danmaku.abwopnea = handler.abjlthth
                        drawTask.abvqxjzf(danmaku)
                        handler.obtainMessage(11).sendToTarget()
                    }
                }

            }

        }
    }


    override fun initViews() {
        // Filter data is keyed by small ints; here key 1 is limited to 4 lines.
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[1] = 4 // 滚动弹幕最大显示4行

        // 设置是否禁止重叠
        val overlappingEnablePair = HashMap<Int, Boolean>()
        // Keys 1 and 5 both get true, and this map is registered as the 1019 filter below.
        overlappingEnablePair[1] = true
        overlappingEnablePair[5] = true
        danmakuContext = DanmakuContext.create()
        barrageCallback = BarrageCallback()

        val ddd: WindowManager = requireActivity().windowManager
        val f1 = ddd.defaultDisplay
        // The result is the frame interval in milliseconds, not a rate: a 60 Hz display gives 1000
        // / 60 = 16.67, truncated to 16.
        val maxFps = (1000 / f1.refreshRate).toInt()

        danmakuContext?.also {
            it.abushxwq = maxFps

            // 滚动速度
            if (it.abxieqzw != 1.4f) {
                it.abxieqzw = 1.4f
                val factory = it.abfyvvtr
                val duration = factory.absllqlh
                if (duration != null && factory.abjlthth != null) {
                    if (duration.abnsqlrm != 1.4f) {
                        // The factory's duration is rescaled from its base value abushxwq, so a
                        // base of 1000 becomes 1400.
                        duration.abnsqlrm = 1.4f
                        duration.value = (duration.abushxwq * 1.4f).toLong()
                    }
                    factory.abvqxjzf()
                }
                val flags = it.abxxcgxq
                flags.abzjqhgw++
                flags.abzjqhgw()
                it.abzjqhgw(DanmakuContext.DanmakuConfigTag.SCROLL_SPEED_FACTOR, 1.4f)
            }

            // 文字缩放
            if (it.abnsqlrm != 1.2f) {
                // Scaling text first calls the cache stuffer's abvqxjzf and clears the paint's
                // abvqxjzf collection, then sets scale 1.2 on the paint.
                it.abnsqlrm = 1.2f
                val displayer = it.abssgeeu
                displayer.abvqxjzf.abvqxjzf()
                displayer.abzjqhgw.abvqxjzf.clear()
                val paint = displayer.abzjqhgw
                paint.abxxcgxq = true
                paint.abssgeeu = 1.2f
                val flags = it.abxxcgxq
                flags.abzjqhgw++
                flags.abzjqhgw()
                it.abzjqhgw(DanmakuContext.DanmakuConfigTag.SCALE_TEXTSIZE, 1.2f)
            }

            // 最大行数
            it.abjlthth = true
            // Each filter is registered under its string name with its map, and the abushxwq
            // counter is bumped so the change is seen.
            it.abvqxjzf("1018_Filter", maxLinesPair)
            it.abxxcgxq.abushxwq++
            it.abzjqhgw(DanmakuContext.DanmakuConfigTag.MAXIMUN_LINES, maxLinesPair)

            // 禁止重叠
            it.abgdvhko = true
            it.abvqxjzf("1019_Filter", overlappingEnablePair)
            it.abxxcgxq.abushxwq++
            it.abzjqhgw(DanmakuContext.DanmakuConfigTag.OVERLAPPING_ENABLE, overlappingEnablePair)

            // 缓存填充
            val cacheStuffer = master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer()
            DanmakuEventAdapter()
            val displayer = it.abssgeeu
            // A new SpannedCacheStuffer is created on every call, so this check always succeeds
            // and the displayer takes the new instance.
            if (cacheStuffer != displayer.abvqxjzf) {
                displayer.abvqxjzf = cacheStuffer
            }

            // 弹幕间距
            if (it.abvzhyku != 40) {
                // The 40 margin is stored both on the context and on the displayer's paint object.
                it.abvzhyku = 40
                displayer.abzjqhgw.abneyxcz = 40
                val flags = it.abxxcgxq
                flags.abushxwq++
                flags.abzjqhgw()
                it.abzjqhgw(DanmakuContext.DanmakuConfigTag.DANMAKU_MARGIN, 40)
            }
        }

        // 准备弹幕视图
        val danmakuView = binding.danmakuView
        val callback = barrageCallback
        val abvqxjzf = danmakuContext
        // The handler fields below are read from danmakuView.abvzhyku after this call, and they
        // are all set before message 5 is sent, so that message finds the context, callback and
        // timer in place.
        danmakuView.abvzhyku()
        danmakuView.abvzhyku.abzjqhgw = abvqxjzf
        val handler = danmakuView.abvzhyku
        handler.abgdvhko = callback
        // The callback's timer replaces the handler's only when it is non-null.
        val timer = callback!!.timer
        if (timer != null) {
            handler.abjlthth = timer
        }
        danmakuView.abvzhyku.absllqlh = danmakuView.abushxwq
        val preparedHandler = danmakuView.abvzhyku
        preparedHandler.abxieqzw = false
        preparedHandler.abvqxjzf = preparedHandler.abushxwq_2()
        preparedHandler.abghhqmz = false
        preparedHandler.sendEmptyMessage(5)

    }

    override fun initListeners() {
        // When the draw callback's abzjqhgw fires, the view's abxieqzw is called.
        binding.danmakuView.setCallback(object : master.flame.danmaku.controller.DrawHandler.Callback {
            override fun abzjqhgw() {
                binding.danmakuView.abxieqzw()
            }
        })
    }

    override fun inflateBinding(inflater: LayoutInflater): DanmakuBinding {
        // Inflated with no parent and without attaching, so the root has no parent layout params.
        val view = inflater.inflate(R.layout.lantaren_fragment_barrage, null, false)
        val danmakuView: DanmakuView? =
            ViewBindings.findChildViewById<DanmakuView>(view, R.id.dv_voice_room_barrage)
        if (danmakuView == null) {
            val resourceName = view.resources.getResourceName(R.id.dv_voice_room_barrage)
            // The error names the missing view's resource; the cast below also throws if the root
            // is not a ConstraintLayout.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return DanmakuBinding(view as ConstraintLayout, danmakuView)
    }

    override fun onDestroy() {
        super.onDestroy()
        val danmakuView = binding.danmakuView
        // absllqlh runs while holding the view as lock, so other code synchronized on the same
        // view cannot run alongside it.
        synchronized(danmakuView) {
            danmakuView.absllqlh()
        }
    }

    override fun onPause() {
        super.onPause()
        // 暂停弹幕
        val danmakuView = binding.danmakuView
        // Pausing acts only when a handler exists and its abxieqzw flag is set.
        if (danmakuView.abvzhyku != null && danmakuView.abvzhyku.abxieqzw) {
            val pausingView = binding.danmakuView
            if (pausingView.abvzhyku != null) {
                // The posted abhftwmi runnable and any queued message 3 are removed before message
                // 7 is sent, so neither runs after the pause.
                pausingView.abvzhyku.removeCallbacks(pausingView.abhftwmi)
                val handler = pausingView.abvzhyku
                handler.removeMessages(3)
                if (handler.abejzrte) {
                    // When abejzrte is set, the handler gets the current elapsed-realtime clock.
                    handler.abnsqlrm(SystemClock.elapsedRealtime())
                }
                handler.sendEmptyMessage(7)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 恢复弹幕
        val danmakuView = binding.danmakuView
        if (danmakuView.abvzhyku != null && danmakuView.abvzhyku.abxieqzw) {
            val pausedView = binding.danmakuView
            // Resuming also needs the handler's abnsqlrm flag; when it is set, abghhqmz is reset
            // to 0 and abhftwmi is posted to the handler.
            if (if (pausedView.abvzhyku != null) pausedView.abvzhyku.abnsqlrm else false) {
                val resumingView = binding.danmakuView
                if (resumingView.abvzhyku != null && resumingView.abvzhyku.abxieqzw) {
                    resumingView.abghhqmz = 0
                    resumingView.abvzhyku.post(resumingView.abhftwmi)
                    return
                }
                if (resumingView.abvzhyku == null) {
                    resumingView.absllqlh()
                    resumingView.abxieqzw()
                }
            }
        }
    }

    class BarrageCallback : DanmakuViewBase()

    class DanmakuEventAdapter : master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy()


    /**
     * ViewModel作用域时隙懒加载
     */
    class LantaRenViewModelLazy(private val fragment: Fragment) : Lazy<ChatFragmentViewModel> {
        /**
         * Null until the first read of value; isInitialized reports this.
         */
        private var cachedViewModel: ChatFragmentViewModel? = null


        override val value: ChatFragmentViewModel
            get() {
                // The cast runs on every read, even after caching, so the host must always be a
                // LantaRenActivity or it throws.
                val activity = fragment.requireActivity() as LantaRenActivity

                // The ViewModel lives in the fragment's own store, so it is scoped to this
                // fragment rather than shared with the activity.
                return cachedViewModel ?: let {
                    val viewModelStore = fragment.viewModelStore
                    ViewModelProvider(
                        viewModelStore,
                        com.netease.nimlib.m.ScreenHelpers.defaultViewModelFactory(
                            viewModelStore,
                            "viewModelStore",
                            fragment,
                            "defaultViewModelProviderFactory",
                        ),
                    ).get(ChatFragmentViewModel::class.java).apply {
                        cachedViewModel = this
                        // The observer is added once, when the ViewModel is first built, and lives
                        // as long as the fragment that owns the ViewModel.
                        activity.viewModel.serviceBinder.observe(fragment) {
                            // A null binder unbinds the ViewModel and any other value binds it, so
                            // it follows each change of the activity's binder.
                            if (it == null)
                                unbind()
                            else
                                bind(it)
                        }
                    }
                }
            }

        override fun isInitialized(): Boolean = cachedViewModel != null
    }

    fun lantaRenViewModels(): LantaRenViewModelLazy {
        return LantaRenViewModelLazy(fragment = this)
    }
}
