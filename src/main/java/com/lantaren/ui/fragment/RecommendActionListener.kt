/*
 * Handles clicks for MainVoiceRecommendFragment2, with actionType choosing the action: 0 opens a
 * country picker, 1 calls selectRegion with an empty string, and any other value toggles between
 * one and two columns and saves that choice.
 */
package com.lantaren.ui.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.PagerListPanel
import com.emicaluclator.loancalculations.R
import com.tencent.qgame.animplayer.util.CountryAndImageHelpers
import com.lantaren.ui.dialog.RecommendCountryPickerBottomSheet
import app.device.PreferenceStore

class RecommendActionListener(
    val fragment: MainVoiceRecommendFragment2,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val loaded = fragment.countryViewModel.countries.value ?: emptyList()
                // Nothing happens while the country list is null or empty.
                if (loaded.isNotEmpty()) {
                    // The bottom sheet is built once, stored on the fragment and reused on later
                    // clicks, while the selection callback is set again on each open.
                    if (fragment.countryPickerSheet == null) {
                        val context = fragment.requireActivity()
                        RecommendCountryPickerBottomSheet(context).also {
                            fragment.countryPickerSheet = it
                        }
                    }
                    fragment.countryPickerSheet?.onCountrySelected = MainVoiceRecommendFragment2.CountryChooserCallback(fragment)
                    // drop entries without a key and keep the first entry per key
                    val countries = loaded.asSequence()
                        .filter { CountryAndImageHelpers.countryCode(it).isNotEmpty() }
                        .distinctBy { CountryAndImageHelpers.countryCode(it) }
                        .toList()
                    // Given codes US, empty, US, FR, the sheet lists US and FR; the list then
                    // returns to the top, and show is skipped when the dialog is already open.
                    fragment.countryPickerSheet?.let {
                        it.countryAdapter.setNewData(countries)
                        (it.binding.timeCountView as RecyclerView).scrollToPosition(0)
                        if (!it.dialog.isShowing) {
                            it.dialog.show()
                        }
                    }
                }
            }

            1 -> {
                fragment.selectRegion("")
            }

            else -> {
                // The flipped value is saved under voice_room_recommend_double_column before the
                // adapter is touched.
                fragment.isDoubleColumn = !fragment.isDoubleColumn
                PreferenceStore.putBoolean(
                    "voice_room_recommend_double_column",
                    fragment.isDoubleColumn
                )
                val pagerAdapter = fragment.roomPagerAdapter
                val doubleColumn = fragment.isDoubleColumn
                // The pager is rebound only when isGrid differs from the new choice, and the
                // layout payload covers every region.
                if (pagerAdapter.isGrid != doubleColumn) {
                    pagerAdapter.isGrid = doubleColumn
                    pagerAdapter.notifyItemRangeChanged(0, pagerAdapter.regions.size, "layout")
                }
                (fragment.binding as PagerListPanel).backgroundImage.setImageResource(
                    if (fragment.isDoubleColumn) R.mipmap.ic_show_double else R.mipmap.ic_show_single
                )
            }
        }
    }
}
