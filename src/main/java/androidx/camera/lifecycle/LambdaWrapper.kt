/*
 * Adapts one function to several callback interfaces, so the same lambda can be passed where each
 * interface is expected. Every interface method forwards its argument to that function. The
 * integer kind decides which companion is touched first in accept and which type transform casts
 * the result to.
 */
package androidx.camera.lifecycle

import velrera.BaseAttachment
import callback.ViewCallback
import com.example.common.basemvp.base.BaseApplication
import com.example.common.view.videoPhotoView.SimpleImageLoader
import com.google.common.util.concurrent.ListenableFuture
import handler.ValueHandler
import listener.DialogClickListener
import io.reactivex.functions.Consumer
import app.function.Transformer

/**
 * The kind is only compared against fixed values; any value not listed falls through to each
 * method's default branch.
 */
class LambdaWrapper constructor(
    @JvmField val kind: Int,
    @JvmField val function: Function1<Any?, Any?>,
) : Any(), ViewCallback, ValueHandler, Consumer<Any?>, DialogClickListener, Transformer {
    /**
     * The function's result is discarded here; kinds 2 and 13 to 15 load a companion first.
     */
    public override fun accept(p0: Any?) {
        when (this.kind) {
            2 -> {
                // Reading the companion initializes its class before the call
                BaseApplication.Companion
                this.function.invoke(p0)
            }
            13, 14, 15 -> {
                // Reading the companion initializes its class before the call
                SimpleImageLoader.Companion
                this.function.invoke(p0)
            }
            else -> this.function.invoke(p0)
        }
    }

    /**
     * A null or non-Boolean result makes the cast throw instead of returning false.
     */
    public override fun test(p0: Any?): Boolean = function.invoke(p0) as Boolean
    /**
     * For example, kind 18 with a result of 5L returns 5, while an unlisted kind such as 0 expects
     * a BaseAttachment or null.
     */
    public override fun transform(p0: Any?): Any? = when(this.kind) {
        1 -> this.function.invoke(p0) as BarrageMsgService?
        3 -> this.function.invoke(p0) as String?
        18, 22 -> this.function.invoke(p0) as Long?
        else -> this.function.invoke(p0) as BaseAttachment<*>?
    }

    /**
     * A null result passes the nullable cast and is returned as null.
     */
    public override fun apply(p0: Any?): ListenableFuture<*>? = function.invoke(p0) as ListenableFuture<*>?
}
