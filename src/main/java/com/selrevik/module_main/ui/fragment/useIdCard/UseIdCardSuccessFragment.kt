/*
 * Fills the success dialog with two values observed on the activity-scoped UseIdCardViewModel: the
 * item logo from mallBean and the expiry time from idCardInfo. The expiry is formatted as an
 * English date-time, placed into a tip string and colored with the level-2 theme color. The OK
 * button goes to UseIdCardClickListener with code 2.
 */
package com.selrevik.module_main.ui.fragment.useIdCard

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ColorUtils
import com.example.common.utils.DateFormatter
import com.example.common.utils.loadImage
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.viewmodel.UseIdCardViewModel
import databinding.ModuleMineDialogFragmentUserIdCardSuccessBinding
import java.util.Locale

class UseIdCardSuccessFragment : BaseFragment<ModuleMineDialogFragmentUserIdCardSuccessBinding>() {

    val useIdCardViewModel: UseIdCardViewModel by activityViewModels()

    override fun inflateBinding(from: LayoutInflater): ModuleMineDialogFragmentUserIdCardSuccessBinding {
        return ModuleMineDialogFragmentUserIdCardSuccessBinding.inflate(from)
    }

    override fun initViews() {

    }

    override fun initListeners() {
        mBinding.tvUseIdCardSuccessOk.setOnClickListener(UseIdCardClickListener(this, 2))
    }

    override fun loadData() {
        // This runs each time idCardInfo changes, and a null value leaves the current text as it
        // is.
        useIdCardViewModel.idCardInfo.observe(this) {
            it?.run {
                val time = DateFormatter.getInstance().toEnglishDateTime(it.expireTime)
                // Locale.CHINA applies only to how the template itself is formatted, because
                // DateFormatter has already built the date text in English.
                val text =
                    String.format(
                        Locale.CHINA,
                        getString(R.string.text_acquisition_time_format),
                        time
                    )

                val ssb = SpannableStringBuilder(text)

                // Only the first occurrence of the time text is colored. For example, a
                // 20-character time found at index 5 is colored from 5 to 25.
                val colorNormal = text.indexOf(time)
                val end = time.length + colorNormal
                ssb.setSpan(
                    ForegroundColorSpan(ColorUtils.getColor2(R.color.theme_color_level2,requireContext())),
                    colorNormal,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )

                mBinding.tvUseIdCardSuccessTime.text = ssb
            }
        }

        useIdCardViewModel.mallBean.observe(this) {
            // A null item is skipped, so the logo keeps whatever image it last showed.
            it ?: return@observe
            mBinding.ivUseIdSuccessLogo.loadImage(it.thumbnailUrl)
        }
    }

}
