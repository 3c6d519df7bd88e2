/*
 * Top-level helpers for reading bounded system properties, RxJava subscription plumbing, Glide
 * image loading, normalized texture coordinates, stream copying and keyboard hiding.
 * subscribeLambda wraps its callbacks in a LambdaObserver and hands it to blockingSubscribe, which
 * pumps queued notifications on the calling thread. drainLoop calls checkTerminated on every pass,
 * and both share one DrainState for the done, error, cancelled and wip values. getIntProperty
 * narrows getLongProperty, and setOnce falls back to reportDoubleSubscription when its slot is
 * already taken.
 */
package com.tencent.qgame.animplayer.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.tencent.qgame.animplayer.PointRect
import drain.DrainState
import io.reactivex.functions.Consumer
import io.reactivex.functions.Action
import com.bumptech.glide.load.resource.bitmap.DrawableTransformation
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.ProtocolViolationException
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.observers.BlockingObserver
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.util.NotificationLite
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicReference
import app.model.CountryInfoItem
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.internal.fuseable.SimpleQueue
import io.reactivex.Observable
import io.reactivex.Observer
import com.bumptech.glide.load.MultiTransformation

@JvmField
internal var debugEnabled = false

/**
 * 遇到致命错误（如 OOM）时直接抛出
 */
fun Throwable.throwIfFatal() {
    // Only these three error kinds are rethrown; every other Throwable returns normally so the
    // caller can handle it.
    when (this) {
        is VirtualMachineError -> throw this
        is ThreadDeath -> throw this
        is LinkageError -> throw this
        else -> {
            //no op
        }
    }
}

/**
 * flags 中第 4 位（8）置位时上限为 Int.MAX_VALUE，否则为 2097150，下限固定为 1
 */
internal fun getIntProperty(defaultValue: Int, flags: Int, name: String): Int {
    // Worked example: flags = 8 allows up to Int.MAX_VALUE, while flags = 0 caps at 2097150, and a
    // value of 0 is rejected in both cases. Because the maximum never exceeds Int.MAX_VALUE, toInt
    // cannot overflow.
    return getLongProperty(
        defaultValue.toLong(),
        1L,
        (if ((flags and 8) != 0) Int.MAX_VALUE else 2097150).toLong(),
        name
    ).toInt()
}

internal fun getLongProperty(defaultValue: Long,
                             minValue: Long,
                             maxValue: Long,
                             name: String): Long {
    // 读取静态字段，使该类先完成初始化
    @Suppress("UNUSED_VARIABLE")
    val initValue = Class.forName("kotlinx.coroutines.internal.SystemPropsKt")
    // A SecurityException is treated like an unset property, and the default that is returned is
    // not range-checked.
    val property = try {
        System.getProperty(name)
    } catch (e: SecurityException) {
        null
    } ?: return defaultValue

    // Non-numeric text throws IllegalStateException instead of falling back to the default.
    val parsed = property.toLongOrNull() ?:
        error("System property '$name' has unrecognized value '$property'")
    // Both bounds are inclusive.
    if (parsed !in minValue..maxValue) {
        error("System property '$name' should be in range $minValue..$maxValue, but is '$parsed'")
    }
    return parsed
}

/**
 * Reports a [ProtocolViolationException] about subscribing the same instance more than once
 * via [RxJavaPlugins.onError].
 */
fun reportDoubleSubscription(c: Class<*>) {
    val name = c.name
    RxJavaPlugins.onError(
        ProtocolViolationException(
            "It is not allowed to subscribe with a(n) $name multiple times. Please create a fresh instance of $name and subscribe that to the target source instead."
        )
    )
}

/**
 * 追加元素：当前为空时直接返回该元素，已是 ArrayList 时追加，否则新建列表放入两者
 */
@Suppress("UNCHECKED_CAST")
internal infix fun Any?.add(toAdd: Any?): Any? {
    // Example: null add a gives a, then a add b gives a new [a, b], and [a, b] add c mutates and
    // returns that same list. The caller must keep the returned value, because the receiver is
    // only updated when it is already a list.
    return when {
        this == null -> toAdd
        this is ArrayList<*> -> (this as ArrayList<Any?>).apply { add(toAdd) }
        else -> {
            val list = ArrayList<Any?>(4)
            list.add(this)
            list.add(toAdd)
            list
        }
    }
}

/**
 * 阻塞订阅 [Observable]，在当前线程回调 onNext/onError/onComplete
 */
fun <T : Any> Observable<T>.subscribeLambda(
    onNext: Consumer<T>,
    onError: Consumer<Throwable>,
    onNextComplete: Action,
) {
    // Each null callback throws NullPointerException with the given message before anything
    // subscribes.
    val newOnNext = ObjectHelper.requireNonNull(onNext, "onNext is null")
    val newOnError = ObjectHelper.requireNonNull(onError, "onError is null")
    val newOnNextComplete = ObjectHelper.requireNonNull(onNextComplete, "onComplete is null")
    // This does not return until the source terminates, the observer is disposed or the thread is
    // interrupted.
    blockingSubscribe(
        this,
        LambdaObserver(
            newOnNext,
            newOnError,
            newOnNextComplete,
            Functions.emptyConsumer()
        )
    )
}

/**
 * Writes four (x, y) pairs in the order left-top, left-bottom, right-top, right-bottom, so array
 * needs at least 8 slots. Example: canvas 200x100 with rect x=50, y=25, w=100, h=50 gives left
 * 0.25, right 0.75, top 0.25, bottom 0.75.
 */
fun computeNormalizedCoords(dstCanvasWidth: Int, dstCanvasHeight: Int, rect: PointRect, array: FloatArray) {
    val x = rect.x.toFloat()
    val width = dstCanvasWidth.toFloat()
    val y = rect.y.toFloat()
    val height = dstCanvasHeight.toFloat()
    val left = x / width
    val top = y / height
    val bottom = (y + rect.height) / height
    val right = (x + rect.width) / width
    array[0] = left
    array[1] = top
    array[2] = left
    array[3] = bottom
    array[4] = right
    array[5] = top
    array[6] = right
    array[7] = bottom
}

internal fun loadImage(imageView: AppCompatImageView,
                       url: String,
                       radius: Float,
                       width: Int,
                       height: Int,
                       placeholderId: Int?,
                       errorId: Int?) {
    // For a non-Activity context the cast yields null, so no lifecycle check is made.
    val activity = imageView.context as? Activity
    if (activity?.isFinishing == true || activity?.isDestroyed == true) return
    val transformArray = mutableListOf<BitmapTransformation>()
    transformArray.add(CenterCrop())
    // Glide's RoundedCorners requires a positive radius, so a radius such as 0.5, which truncates
    // to 0, becomes 1.
    transformArray.add(RoundedCorners(radius.toInt().coerceAtLeast(1)))
    val multiTransformation = MultiTransformation(*transformArray.toTypedArray())
    // The second optionalTransform applies the same crop and rounding to drawables that are not
    // bitmaps.
    val builder = Glide.with(imageView).`as`(Drawable::class.java).load(url)
        .override(width.coerceAtLeast(1), height.coerceAtLeast(1))
        .optionalTransform(multiTransformation)
        .optionalTransform(Drawable::class.java, DrawableTransformation(multiTransformation, false))
    // Null and 0 both mean that no resource is set.
    if (placeholderId != null && placeholderId != 0) {
        builder.placeholder(placeholderId)
    }
    if (errorId != null && errorId != 0) {
        builder.error(errorId)
    }
    builder.into(imageView)
}

/**
 * Returns true only when the CAS installs d into an empty slot. If the slot is already taken, d is
 * disposed; a DISPOSED slot fails silently, and any other occupant is reported as a double
 * subscription. The loop retries only when the CAS fails but the slot reads null again.
 */
fun setOnce(subscrip: AtomicReference<Disposable?>, d: Disposable, c: Class<*>): Boolean {
    ObjectHelper.requireNonNull(d, "next is null")
    while (!subscrip.compareAndSet(null, d)) {
        if (subscrip.get() != null) {
            d.dispose()
            return if (subscrip.get() === DisposableHelper.DISPOSED) {
                false
            } else {
                reportDoubleSubscription(c)
                false
            }
        }
    }
    return true
}

/**
 * Copies the contents of this stream to the given output stream.
 *
 * @param output the output stream to write to
 */
@Throws(IOException::class)
internal fun InputStream.copyStream(output: OutputStream) {
    // Copies until read returns -1, and neither stream is flushed or closed here.
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)

    var bytes = read(buffer)
    while (bytes >= 0) {
        output.write(buffer, 0, bytes)
        bytes = read(buffer)
    }
}

/**
 * Cancellation wins over everything. When done, a stored error is delivered even if items remain
 * queued, and completion waits until the queue is empty. A true return tells the caller to stop
 * draining.
 */
fun checkTerminated(d: Boolean, empty: Boolean, observer: Observer<Any?>,
                    queue: SimpleQueue<Any?>, disposable: Disposable?, state: DrainState): Boolean {
    if (state.cancelled) {
        queue.clear()
        disposable?.dispose()
        return true
    }
    if (d) {
        val ex: Throwable? = state.error
        if (ex != null) {
            queue.clear()
            disposable?.dispose()
            observer.onError(ex)
            return true
        } else if (empty) {
            disposable?.dispose()
            observer.onComplete()
            return true
        }
    }
    return false
}

fun drainLoop(queue: SimpleQueue<Any?>,
              observer: Observer<Any?>,
              disposable: Disposable?,
              state: DrainState) {
    // missed is the work that has been claimed. If wip was raised to 2 by another signal while
    // draining, addAndGet(-1) returns 1 and another pass runs; a result of 0 ends the loop.
    var missed: Int = 1
    while (true) {
        val d: Boolean = state.done
        var empty: Boolean = queue.isEmpty
        if (checkTerminated(d, empty, observer, queue, disposable, state)) {
            return
        }
        while (true) {
            // done is read before poll, so done being true together with a null poll means nothing
            // more can arrive.
            val d2: Boolean = state.done
            val v = queue.poll()
            empty = v == null
            if (checkTerminated(d2, empty, observer, queue, disposable, state)) {
                return
            }
            if (empty) {
                break
            }
            state.emit(observer, v)
        }
        missed = state.wip.addAndGet(-missed)
        if (missed == 0) {
            break
        }
    }

}

/**
 * 隐藏键盘
 */
fun EditText.hideKeyboard() {
    //隐藏键盘
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun <T> blockingSubscribe(source: Observable<T>, observer: Observer<in T>) {
    // BlockingObserver puts notifications into this queue, and NotificationLite.acceptFull replays
    // them to observer, returning true on onError or onComplete.
    val queue = LinkedBlockingQueue<Any>()
    val bs = BlockingObserver<Any?>(queue)
    // onSubscribe runs before the source subscribes, so the observer can dispose bs and stop the
    // loop early.
    observer.onSubscribe(bs)
    source.subscribe(bs)
    while (!bs.isDisposed) {
        var o = queue.poll()
        if (o == null) {
            try {
                o = queue.take()
            } catch (ex: InterruptedException) {
                // On interrupt, upstream is disposed and the InterruptedException is sent to
                // observer.onError.
                bs.dispose()
                observer.onError(ex)
                return
            }
        }
        if (bs.isDisposed || o === BlockingObserver.TERMINATED || NotificationLite.acceptFull(o, observer)) {
            break
        }
    }
}

fun CountryInfoItem.toUpperTrimmed(): String {
   // A null iso3 becomes an empty string, and Locale.ENGLISH avoids locale-specific case mappings
   // such as the Turkish dotted and dotless i.
   return iso3.orEmpty().trim().uppercase(Locale.ENGLISH)
}
