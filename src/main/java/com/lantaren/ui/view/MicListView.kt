package com.lantaren.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A row of mic entries, each shown by its own view; an entry whose [Item.pending] work is gone
 * can be taken out with [removeItem].
 */
class MicListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** One entry: its view and the work still pending for it (null when none). */
    class Item(@JvmField val view: View) {
        @JvmField
        var pending: Any? = null
    }

    @JvmField
    val items: MutableList<Item> = ArrayList()

    fun removeItem(item: Item) {
        items.remove(item)
        removeView(item.view)
    }
}
