/*
 * Bundles many single-method callback interfaces into one class that stores a target object and an
 * integer kind, and forwards each callback to target after casting it to the type that kind
 * implies. Only accept, onItemClick, execute, onApplyWindowInsets and attachCompleter branch on
 * kind; every other callback always casts target to one fixed type. An instance works only for the
 * callbacks whose cast matches its target, and a target of another type makes the cast throw. No
 * state is kept beyond the two constructor fields, which are exposed as JVM fields.
 */
package app.dispatch

import app.callbacks.abbotzda_2
import app.callbacks.abghhqmz_2
import app.lantaren.click.GameLoaderLog
import app.lantaren.click.GameLoaderHolder
import abguottb.abhnrvbj
import io.reactivex.functions.Consumer
import ui.layout.abcixpca_2
import android.content.res.Resources
import android.os.Build
import android.view.View
import androidx.camera.core.abwutrim_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.model.BaseResult as WallItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.official.OfficialFirstChargeFragment
import com.example.common.utils.ViewUtils
import com.example.common.utils.ViewInsetsUtil
import com.example.common.widget.NameplateGridView
import com.example.common.widget.NavigationBarHeightView
import com.example.common.widget.anim.FullScreenAnimView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.decoder.OutputBuffer
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder
import com.google.android.exoplayer2.text.SubtitleOutputBuffer
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.netease.nimlib.abtest.a.d
import com.netease.nimlib.abtest.c
import com.netease.nimlib.net.a.d.b
import com.netease.nimlib.o.f
import com.lantaren.bean.msgattachments.UpdateRoomAttachment
import com.lantaren.ui.adapter.lucky_bag.SendLuckyBagSelectCoinAdapter
import com.lantaren.ui.adapter.lucky_bag.SendLuckyBagSelectGiftAdapter
import com.lantaren.ui.adapter.lucky_bag.SendLuckyBagSelectNumAdapter
import com.selrevik.module_main.ui.adapter.wall.BaseWallAdapter
import java.lang.ref.WeakReference
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.asFactory
import app.lantaren.viewmodel.RoomBinderViewModel as RoomUpdateHolder
import tech.renlefen.gip.logger.SudLogger

/**
 * Shared callback implementation: [kind] selects which behaviour runs against [target].
 */
class ActionDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) :
    BaseQuickAdapter.OnItemClickListener,
    CallbackToFutureAdapter.Resolver<Any?>,
    abinzyvg.abvqxjzf_2,
    EventListener.Factory,
    f.a,
    b.a,
    Consumer<Any?>,
    abhnrvbj.abzjqhgw_2,
    OnApplyWindowInsetsListener,
    SynchronizationGuard.CriticalSection<Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    OutputBuffer.Owner<OutputBuffer>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory
{
    // Fixes kind at 1 and stores the first argument as target; the listener argument is not
    // stored.
    constructor(target: abghhqmz_2?, listener: abbotzda_2?) : this(target, 1)

    // Kind 15 pushes the value into the holder's roomUpdate; every other kind treats the value as
    // a Boolean visibility flag for a FullScreenAnimView.
    override fun accept(value: Any?) {
        when (kind) {
            15 -> (target as RoomUpdateHolder).roomUpdate.setValue(value as UpdateRoomAttachment.RoomInfoMsg.RoomInfo)
            else -> {
                val visible = value as Boolean
                (target as FullScreenAnimView).apply {
                    // Passes visible && !isDocked to setGone, so visible=true with isDocked=false
                    // gives true, and a docked view always gives false.
                    ViewUtils.setGone(miniIcon, visible && !isDocked)
                    // Visibility is read after setGone so the background follows the icon's new
                    // state; resource id 0 clears the background.
                    animView.setBackgroundResource(if (miniIcon.visibility == View.VISIBLE) R.drawable.bg_float_anim else 0)
                }
            }
        }
    }

    // Increments the counter while holding the lock on abzjqhgw before handing proxy to abssgeeu,
    // so this increment does not race with other code taking the same lock.
    override fun abnsqlrm(proxy: abhnrvbj) {
        (target as abwutrim_2).run {
            synchronized(abzjqhgw) {
                abushxwq += 1
            }
            abssgeeu(proxy)
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        i: Int
    ) {
        // Each kind maps the tapped position i onto a different adapter or fragment; any unlisted
        // kind falls through to NameplateGridView, which ignores positions outside its data.
        when (kind) {
            0 -> (target as BaseWallAdapter<*, *>).let {
                // Outside selection mode a tap only reports the position through dismissListener.
                if (!it.selectionMode) {
                    it.dismissListener?.invoke(i)
                } else {
                    val id = (it.data[i] as WallItem).message
                    // A successful remove means the tap deselected an item; only a new id goes on
                    // to the limit check.
                    if (!it.selectedIds.remove(id)) {
                        // The type field serves as the selection cap: with type 3 and three ids
                        // selected, a fourth tap shows the max toast and returns before any
                        // refresh or listener call.
                        if (it.selectedIds.size == it.type) {
                            kotlin.reflect.AppHelpers.showToast(R.string.text_select_max)
                            return
                        }
                        it.selectedIds.add(id)
                    }
                    // A full refresh follows because any row's selected look may have changed; the
                    // listener then gets the new count and false.
                    it.notifyDataSetChanged()
                    it.selectionListener?.invoke(it.selectedIds.size, false)
                }
            }

            7 -> (target as SendLuckyBagSelectCoinAdapter).run {
                // Keeping the old position lets both the previous and the new row be rebound;
                // tapping the current row just rebinds it twice.
                val temp = selectedPosition
                selectedPosition = i
                notifyItemChanged(temp)
                notifyItemChanged(i)
            }

            8 -> (target as SendLuckyBagSelectGiftAdapter).run {
                val temp = selectedPosition
                selectedPosition = i
                notifyItemChanged(temp)
                notifyItemChanged(i)
                // selectListener fires only when the new position resolves to a selected item.
                if (getSelectedItem() != null) {
                    selectListener?.invoke()
                }
            }

            9 -> (target as SendLuckyBagSelectNumAdapter).run {
                val temp = selectedPosition
                selectedPosition = i
                notifyItemChanged(temp)
                notifyItemChanged(i)
            }

            17 -> (target as OfficialFirstChargeFragment).run {
                // Every entry is unchecked first, so at most the entry at i ends up checked.
                selectedPosition = i
                firstRechargeResponse?.forEach {
                    it?.setIsCheckout(false)
                }
                (firstRechargeResponse?.get(i))?.apply {
                    setIsCheckout(true)
                }
                priceAdapter?.notifyDataSetChanged()
                // The gift list is rebuilt from the awards of the newly selected entry; a null
                // response or entry passes null.
                giftAdapter?.setNewData(firstRechargeResponse?.get(selectedPosition)?.awards)
            }

            else -> (target as NameplateGridView).let { gridView ->
                gridView.nameplateAdapter.data.getOrNull(i)?.let { item ->
                    gridView.nameplateClickListener?.invoke(item.image, i)
                }
            }
        }
    }

    // Wraps the target listener in a factory and asks that factory for the listener of this call.
    override fun create(call: Call): EventListener =
        (target as EventListener).asFactory().create(call)

    // Kind 23 cleans the event store, 24 loads client metrics, 25 delegates to Uploader's static
    // helper and any other kind to WorkInitializer's; the result becomes the critical section's
    // value.
    override fun execute(): Any? =
        when (kind) {
            25 -> Uploader.abushxwq(target as Uploader)
            23 -> (target as EventStore).cleanUp()
            24 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            else -> WorkInitializer.abzjqhgw(target as WorkInitializer)
        }

    // Forwards response, code and throwable unchanged, with the target as the first argument.
    override fun onResponse(response: String?, code: Int, throwable: Throwable?) {
        c.abnsqlrm(target as c, response, code, throwable)
    }

    // Records install state on the loader's info, then calls abzjqhgw(1) on the loader's member in
    // both branches.
    override fun abushxwq(gamePath: String?, isInstalled: Boolean, allowReset: Boolean) {
        val holder = target as GameLoaderHolder
        SudLogger.d(GameLoaderLog.TAG, "isGameInstalled isInstalled=$isInstalled")
        val loader = holder.abzjqhgw
        // When reset is allowed, the flag holds and the mode equals 4, only isInstalled is cleared
        // and gamePath keeps its old value; otherwise both are copied from the arguments.
        if (allowReset && abwfqrvj.abzjqhgw_2.abzjqhgw && abnsqlrm.abvqxjzf_2.abxieqzw == 4) {
            loader.abnsqlrm_4.isInstalled = false
        } else {
            val gameInfo = loader.abnsqlrm_4
            gameInfo.gamePath = gamePath
            gameInfo.isInstalled = isInstalled
        }
        loader.abzjqhgw.abzjqhgw(1)
    }

    // Casts value to d?, so null passes through while a value of any other type throws.
    override fun transform(value: Any?): Any? =
        c.abvzhyku(target as com.netease.nimlib.abtest.a.b, value as d?)

    // The cast requires the buffer being released to be a SubtitleOutputBuffer.
    override fun releaseOutputBuffer(outputBuffer: OutputBuffer) {
        (target as SimpleSubtitleDecoder).releaseOutputBuffer(outputBuffer as SubtitleOutputBuffer)
    }

    // Converts a microsecond time into a FLAC sample number, the unit the seeker searches on.
    override fun timeUsToTargetTime(timeUs: Long): Long =
        (target as FlacStreamMetadata).getSampleNumber(timeUs)

    // Kind 18 pads the tracked view's bottom by the inset height; other kinds store the inset on a
    // NavigationBarHeightView. The insets are returned unchanged in every case.
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            18 -> {
                // target holds the view weakly; a cleared reference or a different view removes
                // this listener instead of padding.
                val attached = (target as WeakReference<*>).get() as View?
                if (attached != null && attached == v) {
                    val context = v.context
                    val bottom = try {
                        val sdk = Build.VERSION.SDK_INT
                        // On API 30 and above the larger of the two bottoms wins, e.g. 48 and 0
                        // gives 48.
                        if (sdk >= 30) {
                            Math.max(
                                insets.getInsets(7).bottom,
                                insets.getInsets(128).bottom
                            )
                        } else if (sdk >= 29) {
                            insets.getInsets(7).bottom
                        } else {
                            // Below API 29 the older system window inset is used.
                            insets.systemWindowInsetBottom
                        }
                    } catch (e: Exception) {
                        // 如出现异常
                        try {
                            // Reached only when reading insets throws: the platform dimen is used,
                            // or the util's height if that id is 0 or the lookup throws too.
                            val resource: Resources = context.resources
                            val resourceId: Int =
                                resource.getIdentifier("navigation_bar_height", "dimen", "android")
                            if (resourceId > 0) resource.getDimensionPixelSize(resourceId) else ViewInsetsUtil.getNavigationBarHeight(
                                context
                            )
                        } catch (e: Exception) {
                            ViewInsetsUtil.getNavigationBarHeight(context)
                        }
                    }
                    // Only the bottom padding changes; the other sides keep their values.
                    v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                } else {
                    // the tracked view is gone or differs, so stop listening on this one
                    ViewCompat.setOnApplyWindowInsetsListener(v, null)
                }
            }

            else -> (target as NavigationBarHeightView).run {
                // Stores the bottom inset for mask 2 and requests layout so the view can
                // re-measure with it.
                navigationBarHeight = insets.getInsets(2).bottom
                requestLayout()
            }
        }
        return insets
    }

    // Each kind hands the completer to a field on its target so that object can resolve the future
    // later; the returned string is the future's debug tag.
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            1 -> {
                target as abghhqmz_2
                throw NullPointerException()
            }
            2 -> {
                val surface = target as abczwvzc.abejzrte_2.abzjqhgw_2
                // The surface keeps the completer, and the tag carries its hash code.
                surface.abghhqmz = completer
                "SettableFuture hashCode: " + surface.hashCode()
            }
            3 -> {
                (target as abczwvzc.abhnrvbj).abfyvvtr = completer
                "SurfaceOutputImpl close future complete"
            }
            10 -> {
                (target as abcixpca_2).abxxcgxq.set(completer)
                "textureViewImpl_waitForNextFrame"
            }
            else -> {
                // Default kind: the listener keeps the completer and appears in the tag through
                // its string form.
                val listener = target as abrnfkxw.abghhqmz_2.abzjqhgw_2
                listener.abvqxjzf = completer
                "RequestCompleteListener[$listener]"
            }
        }
    }

    // Delegates to a static helper, passing the target factory and the definition.
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition?): ExoTrackSelection =
        RandomTrackSelection.Factory.abzjqhgw(target as RandomTrackSelection.Factory, definition)
}
