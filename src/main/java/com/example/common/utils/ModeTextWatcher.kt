/*
 * Reacts to text edits on several screens, with mode choosing both the type that target is cast to
 * and the behaviour. Mode 0 enables a TextView while it holds text, mode 1 reloads a list once its
 * search box is cleared, mode 2 stores a trimmed keyword, mode 3 updates a chat input's clear
 * button and barrage state, and any other mode checks an amount against a balance. A target of the
 * wrong type for its mode throws ClassCastException when its cast runs.
 */
package com.example.common.utils

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.lantaren.binding.BlurInputBinding
import app.lantaren.binding.UserProfileLayout
import com.lantaren.ui.activity.NorriNo.NorriNoListActivity
import com.lantaren.ui.activity.bd.BDGuildSearchActivity
import com.lantaren.ui.dialog.LantaRenChatInputDialog
import com.lantaren.ui.dialog.agency.AgencyOverdrawDialog

class ModeTextWatcher(val target: Any?, val mode : Int) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
        when(mode) {
            0 -> {
                (target as TextView).isEnabled = !s.isNullOrEmpty()
            }
            1, 2, 3 -> {

            }
            else -> {
                // Any mode other than 0 to 3 lands here, and the dialog's binding must be a
                // UserProfileLayout.
                val input = s.toString()
                val input2 = input.length
                val dialog = target as AgencyOverdrawDialog
                
                val binding = dialog.binding as UserProfileLayout
                if (input2 > 0) {
                    val input3 = input.toDoubleOrNull()
                    if (input3 != null) {
                        // A missing brief or a balance that does not parse counts as 0.0, so every
                        // nonzero amount then fails the check below.
                        val input4 = dialog.viewModel.currentBrief.value?.balance?.toDoubleOrNull() ?: 0.0
                        // Accepts amounts up to and including the balance, except zero: with a
                        // balance of 100, input 100 passes while 100.5 and 0 fail.
                        if (!(input3 > input4) && input3 != 0.0) {
                            ViewUtils.setGone(binding.label, true)
                            
                            binding.input.isSelected = true
                            binding.count.isEnabled = true
                            
                            // With input 12.5 and goldRate "10", this gives (12.5 * 10).toInt() =
                            // 125; a goldRate such as "1.5" fails toIntOrNull and falls back to 1,
                            // giving 12.
                            val txt = (
                                    input3 * (dialog.viewModel.currentBrief.value?.goldRate?.toIntOrNull() ?: 1)
                                    ).toInt()
                            binding.label.text = txt.toString()
                        } else {
                            ViewUtils.setGone(binding.label, false)
                            binding.count.isEnabled = false
                            binding.input.isSelected = false
                        }
                    } else {
                        // Text that is not a number, such as "." or "-", resets the field the same
                        // way as empty text.
                        binding.input.isSelected = false
                        binding.count.isEnabled = false
                        binding.label.text = "0"
                        ViewUtils.setGone(binding.label, false)
                    }
                } else {
                    binding.input.isSelected = false
                    binding.count.isEnabled = false
                    binding.label.text = "0"
                    ViewUtils.setGone(binding.label, false)
                }
            }
        }
    }

    /**
     * Mode 0 and every mode above 3 do nothing here.
     */
    override fun afterTextChanged(s: Editable?) {
        when(mode) {
            0 -> {

            }
            1 -> {
                // Only clearing the text triggers a reload; typing more characters does not.
                if (s.isNullOrEmpty()) {
                    val activity = target as NorriNoListActivity
                    // The paging flags are reset before loadData so that the reload runs against
                    // page 1 with hasMore and isLoading cleared.
                    activity.currentPage = 1
                    activity.searchKeyword = ""
                    activity.hasMore = false
                    activity.isLoading = false
                    
                    activity.mAdapter.setNewData(emptyList())
                    activity.emptyStateView.visibility = android.view.View.VISIBLE
                    activity.listView.visibility = android.view.View.GONE
                    
                    activity.loadData("", true)
                }
            }
            2 -> {
                val activity = target as BDGuildSearchActivity
                // Trimming makes whitespace-only input count as empty, which clears the results.
                activity.keyword = s.toString().trim()
                if (activity.keyword.isEmpty()) {
                    activity.searchResultAdapter.setNewData(emptyList())
                }
            }
            3 -> {
                val dialog = target as LantaRenChatInputDialog
                val binding = dialog.binding as BlurInputBinding
                // Reads the input field's own text rather than s.
                binding.closeImage.isEnabled = !binding.inputField.text.isNullOrEmpty()
                if (dialog.isBarrage) {
                    val text = dialog.text
                    if (text != null) {
                        // A null field text yields null here rather than false, so nothing
                        // changes; once the text stops starting with dialog.text, isBarrage turns
                        // false and this block is skipped until something sets it again.
                        if (binding.inputField.text?.startsWith(text) == false) {
                            dialog.isBarrage = false
                            binding.inputField.setTextColor(Color.parseColor("#595959"))
                        }
                    }
                }
            }
            else -> {

            }
        }
    }
}
