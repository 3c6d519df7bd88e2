/*
 * Handles radio-group changes for four screens, and kind decides which fragment type the shared
 * BaseFragment reference is cast to: 0 is the room rank list, 1 is coins, 2 is crystals, and any
 * other value is diamonds transaction details. On the rank list, picking day, week or month stores
 * rankType 1, 2 or 3, passes it to the view model and restarts that period's countdown. On the
 * transaction screens, the choice sets the view model's filter type to all, expenses or income and
 * triggers the refresh layout's auto refresh so the list reloads with it.
 */
package com.lantaren.ui.fragment

import android.widget.RadioGroup
import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.`LantaRenBaseEnum$DetailsFilterTypeEnum` as DetailsFilterTypeEnum
import com.lantaren.base.BaseFragment

class FilterCheckListener(
    val fragment: BaseFragment<*>,
    val kind: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(rg: RadioGroup, checkedId: Int) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind does not match the fragment passed
                // in, so every construction must pair the two correctly.
                val roomListFragment = fragment as RoomListFragment
                // Ids other than the three period buttons fall through and change nothing.
                when (checkedId) {
                    R.id.radioDay -> {
                        // Returning when the period is already selected avoids a repeat request
                        // and a countdown restart. For example, a check event for radioDay while
                        // rankType is 1 does nothing.
                        if (roomListFragment.rankType == 1) return
                        roomListFragment.rankType = 1
                        roomListFragment.viewModel.setRankType(roomListFragment.rankType)
                        // The safe call passes null to startCountDown when rankCountdown has not
                        // been set.
                        roomListFragment.startCountDown(roomListFragment.rankCountdown?.day)
                    }
                    R.id.radioWeek -> {
                        if (roomListFragment.rankType == 2) return
                        roomListFragment.rankType = 2
                        roomListFragment.viewModel.setRankType(roomListFragment.rankType)
                        roomListFragment.startCountDown(roomListFragment.rankCountdown?.week)
                    }
                    R.id.radioMonth -> {
                        if (roomListFragment.rankType == 3) return
                        roomListFragment.rankType = 3
                        roomListFragment.viewModel.setRankType(roomListFragment.rankType)
                        roomListFragment.startCountDown(roomListFragment.rankCountdown?.month)
                    }
                }
            }
            1 -> {
                val fragmentCoins = fragment as LantaRenTransactionDetailsCoinsFragment
                when (checkedId) {
                    R.id.rb_voice_room_transaction_details_coins_all -> {
                        // Only the filter changes here. The reload comes from autoRefresh, which
                        // plays the refresh animation and fires the layout's refresh listener.
                        fragmentCoins.viewModel.filter.filterType = DetailsFilterTypeEnum.All
                        fragmentCoins.binding.refreshLayout.autoRefresh()
                    }
                    R.id.rb_voice_room_transaction_details_coins_expenses -> {
                        fragmentCoins.viewModel.filter.filterType = DetailsFilterTypeEnum.EXPENSES
                        fragmentCoins.binding.refreshLayout.autoRefresh()
                    }
                    R.id.rb_voice_room_transaction_details_coins_income -> {
                        fragmentCoins.viewModel.filter.filterType = DetailsFilterTypeEnum.INCOME
                        fragmentCoins.binding.refreshLayout.autoRefresh()
                    }
                }
            }
            2 -> {
                val fragmentCrystals = fragment as LantaRenTransactionDetailsCrystalFragment
                when (checkedId) {
                    R.id.rb_voice_room_transaction_details_crystals_all -> {
                        // The crystals screen keeps its filter on crystalsViewModel rather than
                        // viewModel.
                        fragmentCrystals.crystalsViewModel.filter.filterType = DetailsFilterTypeEnum.All
                        fragmentCrystals.binding.refreshLayout.autoRefresh()
                    }
                    R.id.rb_voice_room_transaction_details_crystals_expenses -> {
                        fragmentCrystals.crystalsViewModel.filter.filterType =
                            DetailsFilterTypeEnum.EXPENSES
                        fragmentCrystals.binding.refreshLayout.autoRefresh()
                    }
                    R.id.rb_voice_room_transaction_details_crystals_income -> {
                        fragmentCrystals.crystalsViewModel.filter.filterType =
                            DetailsFilterTypeEnum.INCOME
                        fragmentCrystals.binding.refreshLayout.autoRefresh()
                    }
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, so the fragment must be the diamonds
                // screen.
                val fragmentDiamonds = fragment as LantaRenTransactionDetailsDiamondsFragment
                when (checkedId) {
                    R.id.rb_voice_room_transaction_details_diamonds_all -> {
                        fragmentDiamonds.viewModel.filter.filterType = DetailsFilterTypeEnum.All
                        fragmentDiamonds.binding.refreshLayout.autoRefresh()
                    }
                    R.id.rb_voice_room_transaction_details_diamonds_expenses -> {
                        fragmentDiamonds.viewModel.filter.filterType =
                            DetailsFilterTypeEnum.EXPENSES
                        fragmentDiamonds.binding.refreshLayout.autoRefresh()
                    }
                    R.id.rb_voice_room_transaction_details_diamonds_income -> {
                        fragmentDiamonds.viewModel.filter.filterType =
                            DetailsFilterTypeEnum.INCOME
                        fragmentDiamonds.binding.refreshLayout.autoRefresh()
                    }
                }
            }
        }
    }
}
