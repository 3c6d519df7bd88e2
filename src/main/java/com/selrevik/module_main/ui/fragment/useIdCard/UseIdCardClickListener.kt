/*
 * Handles clicks in one of three ways, chosen by the type given at construction. Type 0 reads the
 * typed number from a UseIdCardFragment and, if it is not empty, asks that fragment's view model
 * to use the card. Type 1 and every other type only set the view model's useSuccess flag to true.
 */
package com.selrevik.module_main.ui.fragment.useIdCard

import android.view.View
import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.MallBean
import com.lantaren.base.BaseFragment
import kotlin.reflect.AppHelpers

class UseIdCardClickListener(
    val fragment: BaseFragment<*>,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // This cast throws ClassCastException if type 0 or 1 is paired with another
                // fragment class, and the cast in the else branch does the same for
                // UseIdCardSuccessFragment.
                fragment as UseIdCardFragment
                val binding = fragment.binding
                val toString = binding.inputEdit.text.toString()
                if (toString.isEmpty())
                    AppHelpers.showToast(R.string.text_please_enter_numbers_that_match_the_item)
                else {
                    val mallBean: MallBean? = fragment.useIdCardViewModel.mallBean.value
                    fragment.onEnabledChanged(true)
                    fragment.useIdCardViewModel.useIdCard(
                        mallBean?.id ?: "", toString, DisableEnabledAction(fragment),
                        RefreshIdCardAction(fragment)
                    )
                }
            }

            1->
            {
                fragment as UseIdCardFragment
                fragment.useIdCardViewModel.useSuccess.setValue(true)
            }
            else -> {
                fragment as UseIdCardSuccessFragment
                fragment.useIdCardViewModel.useSuccess.setValue(true)
            }
        }
    }
}
