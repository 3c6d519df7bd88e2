/*
 * Requests game info for one game id with the fixed "sila" type and publishes the result through
 * gameInfo. The subscription is added to disposables so it ends with the view model.
 */
package com.lantaren.ui.viewmodel.game.sila

import androidx.lifecycle.MutableLiveData
import com.emicaluclator.loancalculations.R
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.AppHelpers
import app.model2.GameInfo2
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard

class SilaGameViewModel : BaseViewModel() {

    val gameInfo = MutableLiveData<GameInfo2>()

    fun getGameInfo(gameId: String){
        RetrofitManager2.getApiService().getCustomInfo(gameId, "sila").subscribeWithClickGuard({
            // A null response or missing data reaches observers as null.
            val data = it?.data
            gameInfo.setValue(data)
        }, { code, _ ->
            when (code) {
                else -> {
                    // The when has only an else branch, so every error code shows this same toast.
                    AppHelpers.showToast(R.string.lantaren_text_game_error)
                }

            }
        }, showLoading = true).addTo(disposables)
    }
}
