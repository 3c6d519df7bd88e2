/*
 * Reacts to observed values for two activities, picked by the tag fixed at construction. For tags
 * 0 to 2 it reads the value as a count and flips one cached view of AgencyReviewActivity through
 * ViewUtils.setGone. For any other tag it ignores the value and routes from JoinAgencyActivity to
 * the sign ceremony page with the agency id. The tag also fixes which activity type the observer
 * casts to, so pairing it with the wrong activity throws ClassCastException on the first change.
 */
package com.lantaren.ui.activity

import androidx.lifecycle.Observer
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.ViewUtils
import com.lantaren.base.BaseActivity

/**
 * Tags 0-2 toggle the review tab views by their count; any other tag opens the agency signing page.
 */
class AgencyStatusObserver(val activity: BaseActivity<*>, val tag: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (tag) {
            // The value must be a non-null Int, or the cast throws. A count of 3 passes true to
            // setGone and 0 passes false. If the view cache has no entry for the key, nothing
            // changes.
            0 -> {
                (value as Int).also {
                    (activity as AgencyReviewActivity).viewCache[R.string.lantaren_text_add_in]?.let { view ->
                        if (it > 0) {
                            ViewUtils.setGone(view, true)
                        } else {
                            ViewUtils.setGone(view, false)
                        }
                    }
                }
            }
            1 -> {
                (value as Int).also {
                    (activity as AgencyReviewActivity).viewCache[R.string.lantaren_text_leave]?.let { view ->
                        if (it > 0) {
                            ViewUtils.setGone(view, true)
                        } else {
                            ViewUtils.setGone(view, false)
                        }
                    }
                }
            }
            2 -> {
                (value as Int).also {
                    (activity as AgencyReviewActivity).viewCache[R.string.lantaren_text_policy]?.let { view ->
                        if (it > 0) {
                            ViewUtils.setGone(view, true)
                        } else {
                            ViewUtils.setGone(view, false)
                        }
                    }
                }
            }
            else -> {
                (activity as JoinAgencyActivity).applyAgencyListBean?.id?.let {
                    // Navigation happens only when both the bean and its id are non-null, and the
                    // id goes as the guildId extra.
                    AppRouter.navigateWithString(
                        "/module_lantaren/activity/agency_sign_ceremony",
                        "guildId",
                        it
                    )
                }
            }
        }
    }
}
