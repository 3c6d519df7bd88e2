/*
 * Gives a card to another user and looks users up by id. searchUserById stores the found user in
 * userInfo. giveIdCard sets giveSuccess and posts the current mallBean value on the default
 * EventBus. Both calls are added to disposables and run the caller's complete callback from
 * onComplete.
 */
package com.selrevik.module_main.ui.viewmodel

import io.reactivex.rxkotlin.addTo as abaluour
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.MallBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model.LantaRenUserResponse as UserInfo2

class GiveIdCardViewModel : BaseViewModel() {


    /**
     * Nothing in this class sets it; it is only read when giveIdCard succeeds, so it must be set
     * beforehand for the post to carry the item.
     */
    val mallBean = MutableLiveData<MallBean>()

    val isLoading = MutableLiveData<Boolean>()

    val userInfo = MutableLiveData<UserInfo2>()
    val giveSuccess = MutableLiveData<Boolean>()
    val closeEvent = MutableLiveData<Boolean>()
    fun giveIdCard(userId: String?,cardId:String?,complete:(()->Unit)?){
        RetrofitManager2.getApiService().giveProp(userId,cardId).subscribeRequest(
            onComplete = {
                complete?.invoke()
            },
            onSuccess = {
                giveSuccess.value=true
                EventBus.getDefault().post(mallBean.value)
            },
            showLoading = true,
        ).abaluour(disposables)
    }

    fun searchUserById(userId:String,complete:(()->Unit)?){
        // userInfo takes data as it is, so a response without data sets it to null.
        RetrofitManager2.getApiService().searchUser(userId).subscribeRequest(
            onComplete = {
                complete?.invoke()
            },
            onSuccess = {
               userInfo.value=it?.data
            },
            showLoading = true,
        ).abaluour(disposables)
    }

}
