/*
 * Loads login banner entries from two network calls, merges them, and removes the selected entry
 * on request. getBannerTabList zips a dialog list with a sign-in status check, and each call falls
 * back to an empty list on failure. The merged list goes to bannerTabs, with a matching all-false
 * tabSelected list. removeSelectBannerTab deletes the entry at selectedIndex from both lists so
 * they stay the same length, and emptyState fires when nothing is left.
 */
package com.selrevik.module_login.ui.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.common.basemvvm.SingleLiveEvent
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.model.LoginBannerResponse
import app.camerautil.ApmUtils

class LoginBannerViewModel : BaseViewModel() {


    val TAG = "LoginBannerViewModel"
    val bannerTabs = MutableLiveData<List<LoginBannerResponse>>()
    val tabSelected = MutableLiveData<List<Boolean>>()

    /**
     * Null makes removeSelectBannerTab do nothing.
     */
    var selectedIndex: Int? = null
    val message = MutableLiveData<String>()

    val emptyState: SingleLiveEvent<Boolean> =
        SingleLiveEvent<Boolean>()
    val lock = Any()

/**
 * 加载banner列表状态
 */
    fun getBannerTabList()  {
        // 定义加载横幅数据的流
        val dialogListObservable: Observable<List<LoginBannerResponse>> =
            RetrofitManager2.getApiService().getDialogList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data ?: emptyList() }
                .onErrorReturnItem(emptyList()) // 失败时返回空列表

        // 定义加载签到数据的流
        val signInObservable: Observable<List<LoginBannerResponse>> =
            RetrofitManager2.getApiService().getBootIndexInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response ->
                    if (response.data?.checkinActivityStatus == true) {
                        // 如果签到状态为true，返回一个包含签到信息的列表
                        listOf(
                            LoginBannerResponse(
                                "SIGN_TASK",
                                null
                            )
                        )
                    } else {
                        // 否则返回空列表
                        emptyList()
                    }
                }
                .onErrorReturnItem(emptyList()) // 失败时返回空列表

        // 合并两个流并处理结果
        Observable.zip(
            dialogListObservable,
            signInObservable
        ) { dialogs, signIns ->

                ArrayList<LoginBannerResponse>(dialogs).apply {
                    // Dialog entries come first and the sign-in entry, if any, comes last. For
                    // example, two dialogs plus an active check-in give three items, with
                    // SIGN_TASK at index 2.
                    addAll(signIns)

        }

    }.subscribe(object : Observer<Any> {
        override fun onSubscribe(d: Disposable) {
            ApmUtils.addDisposable(d, disposables)
        }

        // Both sources observe on the main thread, which setValue requires. An empty result leaves
        // bannerTabs and tabSelected unchanged.
        override fun onNext(list: Any) {
            list as List<LoginBannerResponse>
            if (list.isEmpty()) {
                emptyState.setValue(true)
                return
            }

            // 初始化选中状态
            tabSelected.value = List(list.size) { false }

            // 更新UI
            bannerTabs.value = list


        }

        // Each source already turns its own failure into an empty list, so only later errors reach
        // here.
        override fun onError(e: Throwable) {

            emptyState.setValue(true)

        }

        override fun onComplete() {
        }
    })


}


fun removeSelectBannerTab() {
    if (selectedIndex != null) {

        // viewModelScope dispatches on the main thread, so the setValue calls below run there.
        viewModelScope.launch {
            try {
                synchronized(lock) {
                    // 更新tabSelected
                    val updatedTabSelected =
                        tabSelected.value?.toMutableList() ?: mutableListOf()
                    // An index outside the current list leaves that list unchanged.
                    if (selectedIndex in updatedTabSelected.indices) {
                        // With tabs [A, B, SIGN_TASK] and selectedIndex 1, both lists shrink to
                        // two items, leaving [A, SIGN_TASK].
                        updatedTabSelected.removeAt(selectedIndex!!)
                        tabSelected.setValue(updatedTabSelected)
                    }

                    // 更新bannerTabs
                    val updatedTabs = bannerTabs.value?.toMutableList() ?: mutableListOf()
                    if (selectedIndex in updatedTabs.indices) {
                        updatedTabs.removeAt(selectedIndex!!)
                        bannerTabs.setValue(updatedTabs)
                    }

                    // 判断是否为空
                    if (bannerTabs.value.isNullOrEmpty()) {
                        // This checks bannerTabs after removal, so removing the last item signals
                        // empty.
                        emptyState.setValue(true)
                    }
                }
            } catch (e: Exception) {
                // Exceptions are only logged, and any change already applied stays.
                Log.e(TAG, "删除banner时出现异常:$e")
            }
        }
    }
}

}
