/*
 * Handles the search page's buttons: index 0 clears the search, and any other index runs a search
 * with the typed query.
 */
package com.selrevik.module_main.ui.activity

import android.view.View
import app.binding2.SearchPageBinding

class ChooseTheGiftRecipientClickListener(
    private val activity: ChooseTheGiftRecipientActivity,
    private val clickIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickIndex) {
            0 -> {
                activity.resetSearch()
            }
            else -> {
                // The query is trimmed, so whitespace-only input counts as empty and resets the
                // search instead of querying.
                val searchText = (activity.binding as SearchPageBinding).editSearch.text.toString().trim()
                if (searchText.isNotEmpty()) {
                    (activity.binding as SearchPageBinding).textEmpty.visibility = View.GONE
                    // The empty hint is hidden and isSearching is set before the view model
                    // request is made.
                    activity.isSearching = true
                    activity.viewModel.getSearchList(searchText)
                } else {
                    activity.resetSearch()
                }
            }
        }
    }

}
