/*
 * Switches the lucky-bag send dialog between its coin and gift child fragments when a radio tab is
 * checked. It mirrors the choice in the parent fragment's checked flag and in the two radio
 * buttons' selected state.
 */
package com.lantaren.ui.dialog.lucky_bag

import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.emicaluclator.loancalculations.R
import app.lantaren.binding.RadioChoiceBinding

class CoinGiftTabCheckListener(private val fragment: SendLuckyBagSelectCoinGiftParentFragment) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, i: Int) {
        val checkCoin = i == R.id.tv_tab_coin
        // Ignore a check that matches the current flag, so the same tab does not run the
        // transaction again.
        if (checkCoin == fragment.checked) {
            return
        }
        fragment.checked = checkCoin
        with((fragment.binding as RadioChoiceBinding)) {
            radioLeft.isSelected = checkCoin
            radioRight.isSelected = !checkCoin
        }
        with(fragment.childFragmentManager.beginTransaction()) {
            val coin: Fragment = fragment.coinFragment
            val gift: Fragment = fragment.giftFragment

            // Both are hidden first, so exactly one child is visible whatever was shown before.
            hide(coin)
            hide(gift)
            show(if (checkCoin) coin else gift)
            commit()
        }
    }

}
