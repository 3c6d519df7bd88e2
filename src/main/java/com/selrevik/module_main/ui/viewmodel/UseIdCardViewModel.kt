/*
 * Redeems an identity card for the given cute id through the API and reports the result three
 * ways: the caller's callbacks, the returned card in idCardInfo, and the current mallBean posted
 * on the default EventBus.
 */
package com.selrevik.module_main.ui.viewmodel

import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.MallBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import io.reactivex.rxkotlin.addTo as disposeBy
import kotlin.reflect.subscribeRequest
import app.model.CuteCardInfo

class UseIdCardViewModel : BaseViewModel() {

    // 默认化形卡信息
    val mallBean = MutableLiveData<MallBean>()

    // 是否使用成功
    val useSuccess = MutableLiveData<Boolean>()

    //是否在使用
    val loading = MutableLiveData<Boolean>()

    //获取拥有的化形卡
    val idCardInfo = MutableLiveData<CuteCardInfo?>()

    /**
     * fail is optional and success is required, and the request is added to disposables through
     * the inherited BaseViewModel.
     */
    fun useIdCard(id: String, cuteId: String,fail:(()->Unit)?, success:(()->Unit)) =
        RetrofitManager2.getApiService().useCuteIdCard(id, cuteId).subscribeRequest(
            {
                // success runs before idCardInfo is updated, so code inside the callback still
                // reads the previous card.
                success.invoke()
                idCardInfo.value = it?.data
                // Posts whatever mallBean holds when the response arrives, because this class
                // never assigns mallBean itself.
                EventBus.getDefault().post(mallBean.value)
            },
            showLoading = true,
            onError = { _, _ -> fail?.invoke() }
        ).disposeBy(disposables)
}
