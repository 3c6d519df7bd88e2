/*
 * Removes the row at its stored position from the blacklist activity's adapter when invoked, puts
 * a no-list empty view in place once the adapter data is empty, then rewrites the count text from
 * the remaining size.
 */
package com.lantaren.ui.activity

import app.lantaren.binding.RefreshListBinding2 as RefreshListBinding
import app.binding.EmptyStateBinding
import textformat.buildIntWithStrings

class BlackListItemRemovedAction(
    private val activity: LantaRenBlackListActivity,
    private val position: Int): () -> Unit {

    override fun invoke() {
        activity.adapter.remove(position)
        if (activity.adapter.data.size == 0) {
            activity.adapter.setEmptyView(EmptyStateBinding.inflateNoList(activity.layoutInflater, (activity.binding as RefreshListBinding).recyclerView).rootView)
        }
        (activity.binding as RefreshListBinding).emptyText.text = activity.adapter.data.size.buildIntWithStrings("(", ")")
    }
}
