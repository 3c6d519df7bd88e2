package app.dispatch

import com.selrevik.module_main.ui.activity.UserBackpackActivity

/**
 * A step deferred until the next layout pass; [kind] picks it. Kind 13 centres the backpack
 * carousel of [target] (a UserBackpackActivity) on adapter position [value] and marks it selected.
 */
class IndexedRunnable(val value: Int, val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        if (kind == 13) {
            val activity = target as UserBackpackActivity
            activity.tabLayoutManager.scrollToPositionWithOffset(value, activity.itemOffset)
            activity.tabAdapter?.selectedPosition?.setValue(value)
            activity.tabAdapter?.notifyDataSetChanged()
        }
    }
}
