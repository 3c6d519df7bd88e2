/*
 * Serves in several roles: as a window-insets listener it pads the bottom of a view; as a
 * Transformer it converts a value through one of three static calls, chosen by the kind given at
 * construction; and its companion joins nullable strings. Only transform reads kind.
 */
package melmerex

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import app.function.Transformer

import com.netease.nimlib.biz.c.k.e
import com.netease.nimlib.h.a.a
import com.netease.nimlib.o.f
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.session.IMMessageImpl

class MessageMapper(val kind: Int) : f.a, OnApplyWindowInsetsListener, Transformer<Any?, IMMessage?> {
    override fun apply(it: Any?): IMMessage? {
        (it as List<IMMessage>)
        return null
    }

    /**
     * Keeps the left, top and right padding, sets the bottom to that inset, and passes the insets
     * on unchanged so other listeners still see them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            // 135: system bars and display cutout
            insets.getInsets(135).bottom
        )
        return insets
    }

    override fun transform(it: Any?): Any? {
        // Kinds 4 and 5 expect messages; any other kind casts the value to a and calls a().
        return when (kind) {
            4 -> e.abvqxjzf(it as IMMessage)
            5 -> e.abzjqhgw(it as IMMessageImpl)
            else -> (it as a).a()
        }
    }

    companion object {
        /** Joins the two parts in order; a null part adds nothing. */
        @JvmStatic
        fun concatStrings(first: String?, second: String?): String = first.orEmpty() + second.orEmpty()

        /** Joins the three parts in order; a null part adds nothing. */
        @JvmStatic
        fun concatThreeStrings(first: String?, second: String?, third: String?): String =
            first.orEmpty() + second.orEmpty() + third.orEmpty()
    }
}
