/*
 * Handles taps on the member data search screen: action type 0 runs a search with the typed text
 * and hides the keyboard, and any other action type closes the activity.
 */
package com.lantaren.ui.activity.agency.settlement

import android.view.View
import app.lantaren.binding.SearchListBinding2
import com.blankj.utilcode.util.KeyboardUtils

class AgencyMemberDataSearchClickListener(private val activity: AgencyMemberDataSearchActivity, private val actionType: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(actionType){
            0->{
                val input = (activity.binding as SearchListBinding2).searchInput.text.toString()
                // Empty input does nothing, so no request is sent and the keyboard stays open.
                if(input.isNotEmpty()){
                    activity.viewModel.getAgencySearchSettlementDetailsList(input)
                    KeyboardUtils.hideSoftInput((activity.binding as SearchListBinding2).searchInput)
                }
            }
            else->{
                activity.finish()
            }
        }
    }
}
