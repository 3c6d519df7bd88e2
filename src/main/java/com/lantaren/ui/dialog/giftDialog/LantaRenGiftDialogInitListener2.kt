/*
 * Shows the fragment for the chosen top type in `fl_gift_dialog` and sizes `rightFrame` to match,
 * doing nothing when the fragment tagged with the type's key is already of that class.
 */
package com.lantaren.ui.dialog.giftDialog

import android.view.ViewGroup
import app.lantaren.binding.LantaRenMainBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ScreenUtil
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel

internal class LantaRenGiftDialogInitListener2(
    private val self: LantaRenGiftDialog,
) : (LantaRenGiftViewModel.GiftTopType?) -> Unit {
    override fun invoke(type: LantaRenGiftViewModel.GiftTopType?) {
        // A null type is ignored.
        type?.let { type ->
            if (self.childFragmentManager.findFragmentByTag(type.key)?.javaClass != type.fragmentClass) {
                (self.mBinding as LantaRenMainBinding).apply {
                    rightFrame.layoutParams = rightFrame.layoutParams.apply {
                        // LUCKY_POOL uses the sw_130dp dimension plus 10dp; other types use
                        // heightDp converted to pixels, or WRAP_CONTENT when heightDp is null.
                        height = if (type == LantaRenGiftViewModel.GiftTopType.LUCKY_POOL) {
                            self.resources.getDimensionPixelSize(R.dimen.sw_130dp) + ScreenUtil.dpToPx(10f)
                        } else {
                            type.heightDp?.let {
                                ScreenUtil.dpToPx(it.toFloat())
                            } ?: ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }

                    val transaction = self.childFragmentManager.beginTransaction()
                    // Tagging with type.key lets the class check above find this fragment on the
                    // next call. commit is asynchronous, so the fragment attaches after this
                    // method returns.
                    transaction.replace(R.id.fl_gift_dialog, type.fragmentClass, null, type.key)
                    transaction.commit()
                }
            }
        }
    }
}
