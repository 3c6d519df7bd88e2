/*
 * Handles the back and save controls of the language screen. Position 0 closes the screen. Any
 * other position disables the save control and compares the checked radio button with
 * activity.selectedLanguage. It calls saveLanguage with that button's code only when the choice
 * differs; otherwise it shows a success toast and closes.
 */
package com.selrevik.module_main.ui.activity

import android.view.View
import com.emicaluclator.loancalculations.R
import kotlin.reflect.AppHelpers

class LanguageClickListener(private val activity: LanguageActivity, private val position: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        if (position == 0) {
            activity.finish()
        } else {
            // The save control is disabled before any branch runs, and this listener never turns
            // it back on, not even when it just finishes.
            activity.binding.includeLanguageTitle.saveText.isEnabled = false
            // The first checked option that differs from selectedLanguage wins; the auto option saves -2.
            when {
                // The auto option counts as unchanged when selectedLanguage equals
                // LanguageActivity.INVALID_LANGUAGE, not when it equals -2.
                activity.binding.rbtnLanguageAuto.isChecked && activity.selectedLanguage != LanguageActivity.INVALID_LANGUAGE -> activity.saveLanguage(-2)
                // Each later line follows the same pattern with a fixed code from 0 to 10, and the
                // code both guards the branch and is passed to saveLanguage.
                activity.binding.rbtnLanguageEnglish.isChecked && activity.selectedLanguage != 1 -> activity.saveLanguage(1)
                activity.binding.rbtnLanguageChina.isChecked && activity.selectedLanguage != 0 -> activity.saveLanguage(0)
                activity.binding.rbtnLanguageYingni.isChecked && activity.selectedLanguage != 2 -> activity.saveLanguage(2)
                activity.binding.rbtnLanguageMaLai.isChecked && activity.selectedLanguage != 3 -> activity.saveLanguage(3)
                activity.binding.rbtnLanguageYinDi.isChecked && activity.selectedLanguage != 4 -> activity.saveLanguage(4)
                activity.binding.rbtnLanguageAr.isChecked && activity.selectedLanguage != 5 -> activity.saveLanguage(5)
                activity.binding.rbtnLanguagePt.isChecked && activity.selectedLanguage != 6 -> activity.saveLanguage(6)
                activity.binding.rbtnLanguageEs.isChecked && activity.selectedLanguage != 7 -> activity.saveLanguage(7)
                activity.binding.rbtnLanguageBd.isChecked && activity.selectedLanguage != 8 -> activity.saveLanguage(8)
                activity.binding.rbtnLanguageIr.isChecked && activity.selectedLanguage != 9 -> activity.saveLanguage(9)
                activity.binding.rbtnLanguageTr.isChecked && activity.selectedLanguage != 10 -> activity.saveLanguage(10)
                else -> {
                    // Reached when no checked button differs from the current choice. For example,
                    // with English checked and selectedLanguage already 1, no branch matches, so
                    // nothing is saved but the success toast still shows.
                    AppHelpers.showToast(activity.resources.getString(R.string.text_modified_success))
                    activity.finish()
                }
            }
        }
    }
}
