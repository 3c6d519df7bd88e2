/*
 * Fills the ID card dialog with the item logo and a tip that states the privilege-expiry day
 * count, with that number shown in the theme color. Both view models are scoped to the host
 * activity. The item in mallBean, the loading flag and the card list are therefore shared with
 * every other screen that uses the same activity. The cancel and commit clicks both go to
 * UseIdCardClickListener, which tells them apart only by the integer code passed in.
 */
package com.selrevik.module_main.ui.fragment.useIdCard

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ColorUtils
import com.example.common.utils.loadImage
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.viewmodel.UseIdCardViewModel
import com.selrevik.module_main.ui.viewmodel.userBackpack.UserBackpackViewModel
import databinding.ModuleMineDialogFragmentUserIdCardBinding

class UseIdCardFragment : BaseFragment<ModuleMineDialogFragmentUserIdCardBinding>() {
    val useIdCardViewModel: UseIdCardViewModel by activityViewModels()
    val userBackpackViewModel: UserBackpackViewModel by activityViewModels()
    override fun inflateBinding(from: LayoutInflater): ModuleMineDialogFragmentUserIdCardBinding {
        return ModuleMineDialogFragmentUserIdCardBinding.inflate(from)
    }

    override fun initViews() {

    }

    override fun initListeners() {
        // Both buttons share one listener class, and only the codes 1 and 0 tell cancel apart from
        // commit.
        mBinding.tvUseIdCardCancel.setOnClickListener(UseIdCardClickListener(this, 1))
        mBinding.tvUseIdCardCommit.setOnClickListener(UseIdCardClickListener(this, 0))
    }

    override fun loadData() {
        useIdCardViewModel.mallBean.observe(this) {
            it?.run {
                mBinding.ivUseIdLogo.loadImage(this.thumbnailUrl)
                // A missing day count falls back to the text "0", so the tip and the highlight
                // below always have a string to work with.
                val days = it.privilegeExpireDays ?: "0"
                val text =
                    String.format(getString(R.string.text_change_id_tip), days)

                val ssb = SpannableStringBuilder(text)

                // Highlight the number of days inside the tip
                val colorNormal = text.indexOf(days)
                // The span starts at the first match of the day text in the formatted tip. For
                // example, days "30" found at index 12 gives a span from 12 to 14.
                val end = days.length + colorNormal
                ssb.setSpan(
                    ForegroundColorSpan(ColorUtils.getColor2(R.color.voice_room_theme_color,requireContext())),
                    colorNormal,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )

                mBinding.tvUseIdCardTime.text = ssb


            }
        }
    }

}
