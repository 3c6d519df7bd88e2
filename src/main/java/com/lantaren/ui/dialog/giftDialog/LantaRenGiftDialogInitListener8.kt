/*
 * Click handler for the select-all toggle. It flips numberText's selected state, then either
 * selects every listed mic receiver or clears the selection, and redraws the list.
 */
package com.lantaren.ui.dialog.giftDialog

import android.view.View
import app.lantaren.binding.LantaRenMainBinding

class LantaRenGiftDialogInitListener8(private val dialog: LantaRenGiftDialog) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        with(dialog.mBinding as LantaRenMainBinding) {
            numberText.isSelected = !numberText.isSelected
            val selected = numberText.isSelected
            dialog.micGiftAdapter.apply {
                if (selected) {
                    val ids = mutableListOf<String>()
                    // Receivers with a null id are left out, so selectedIds can end up shorter
                    // than data while the toggle still shows as selected.
                    data.forEach {
                        it.id?.let {
                            ids.add(it)
                        }
                    }
                    selectedIds.clear()
                    selectedIds.addAll(ids)
                    dialog.micGiftAdapter.notifyDataSetChanged()
                } else {
                    selectedIds.clear()
                    dialog.micGiftAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
