/*
 * Loads the CP candidate list for the propose dialog into candidateList. The session hooks are
 * empty, so loading runs only when the dialog calls inviteBeCpTokenList.
 */
package com.lantaren.ui.viewmodel.cp

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.services.LantaRenService
import io.reactivex.rxkotlin.addTo
import kotlin.reflect.subscribeRequest
import app.model.CpProposeTokenBean

class CpProposeDialogViewModel : BoundServiceBase() {

    val candidateList = MutableLiveData<List<CpProposeTokenBean>>()

    /**
     * 加载可邀请候选人列表
     */
    fun inviteBeCpTokenList() {
        // A null payload is posted as an empty list. The request is disposed with
        // disposables.
        subscribeRequest(RetrofitManager2.getApiService().getCpConfItems(), onSuccess = {
            candidateList.value = it?.data ?: emptyList()
        }, showLoading = true)
            .addTo(disposables)
    }

    /**
     * The binder is not used here.
     */
    override fun onBind(binder: LantaRenService.RoomSession) {}

    override fun onUnbind() {}
}
