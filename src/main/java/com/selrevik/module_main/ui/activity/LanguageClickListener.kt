package com.selrevik.module_main.ui.activity

import android.view.View
import com.emicaluclator.loancalculations.R
import kotlin.reflect.abbotzda_2

/**
 * Position 0 closes the screen. Any other position acts as the save action.
 */
class LanguageClickListener(private val activity: LanguageActivity, private val position: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        if (position == 0) {
            activity.finish()
        } else {
            // Disabled first so repeated taps cannot start a second save. It is not re-enabled
            // here.
            activity.binding.panel.saveButton.isEnabled = false
            // The first checked option that differs from selectedLanguage wins. option2 saves -2
            // and compares against systemIndex instead. Option numbers do not follow the saved
            // index, for example option5 saves 1.
            when {
                activity.binding.option2.isChecked && activity.selectedLanguage != activity.systemIndex -> activity.saveLanguage(-2)
                activity.binding.option5.isChecked && activity.selectedLanguage != 1 -> activity.saveLanguage(1)
                activity.binding.option4.isChecked && activity.selectedLanguage != 0 -> activity.saveLanguage(0)
                activity.binding.option12.isChecked && activity.selectedLanguage != 2 -> activity.saveLanguage(2)
                activity.binding.option8.isChecked && activity.selectedLanguage != 3 -> activity.saveLanguage(3)
                activity.binding.option11.isChecked && activity.selectedLanguage != 4 -> activity.saveLanguage(4)
                activity.binding.option1.isChecked && activity.selectedLanguage != 5 -> activity.saveLanguage(5)
                activity.binding.option9.isChecked && activity.selectedLanguage != 6 -> activity.saveLanguage(6)
                activity.binding.option6.isChecked && activity.selectedLanguage != 7 -> activity.saveLanguage(7)
                activity.binding.option3.isChecked && activity.selectedLanguage != 8 -> activity.saveLanguage(8)
                activity.binding.option7.isChecked && activity.selectedLanguage != 9 -> activity.saveLanguage(9)
                activity.binding.option10.isChecked && activity.selectedLanguage != 10 -> activity.saveLanguage(10)
                else -> {
                    abbotzda_2.abuvswyx(activity.resources.getString(R.string.text_modified_success))
                    activity.finish()
                }
            }
        }
    }
}
