/*
 * Maps the checked radio button of the game-type filter to a HotGmeMicType value and writes it
 * into selectedMicType of the fragment's view model, so whatever observes that value can react to
 * the filter change.
 */
package com.selrevik.module_main.ui.fragment.homeGame

import android.widget.RadioGroup
import com.emicaluclator.loancalculations.R
import com.selrevik.module_main.ui.viewmodel.homeGame.HomeGMViewModel

class GameTypeCheckListener(
    private val fragment: HomeGameRoomsFragment

) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Only the seven listed button ids change the selection; any other id, including -1 when
        // the group's check is cleared, leaves the previous value in place.
        when (checkedId) {
            R.id.rb_game_type_all -> {
                fragment.viewModel.selectedMicType.value =
                    HomeGMViewModel.HotGmeMicType.ALL
            }

            R.id.rb_game_type_moneyopoly -> {
                fragment.viewModel.selectedMicType.value =
                    HomeGMViewModel.HotGmeMicType.Moneyopoly_SUD
            }

            R.id.rb_game_type_eighiball -> {
                fragment.viewModel.selectedMicType.value =
                    HomeGMViewModel.HotGmeMicType.EightBall_SUD
            }

            R.id.rb_game_type_ludo -> {
                fragment.viewModel.selectedMicType.value = HomeGMViewModel.HotGmeMicType.LUDO_SUD
            }

            R.id.rb_game_type_carrom -> {
                fragment.viewModel.selectedMicType.value =
                    HomeGMViewModel.HotGmeMicType.CARROM_SUD
            }

            R.id.rb_game_type_monsters -> {
                fragment.viewModel.selectedMicType.value =
                    HomeGMViewModel.HotGmeMicType.MONSTERS_SUD
            }

            R.id.rb_game_type_jackaroo -> {
                fragment.viewModel.selectedMicType.value =
                    HomeGMViewModel.HotGmeMicType.JACKAROO_SUD
            }
        }
    }
}
