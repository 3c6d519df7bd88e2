/*
 * Loads one page of related users, filtered by relation type and an optional keyword, into
 * relationUserList. Network users are mapped into FollowUserListBean, with userId, vipLevel and
 * cuteId turned into text. Errors clear the list to null and show the message.
 */
package com.selrevik.module_main.ui.viewmodel

import io.reactivex.rxkotlin.addTo as abaluour
import androidx.lifecycle.MutableLiveData
import com.example.common.basemvvm.DisposableViewModel
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model.FollowUserListBean

class RedeemSendGoodsViewModel : DisposableViewModel() {


    /**
     * Null after an error or a response without data; hasNext comes straight from the response,
     * for paging.
     */
    val relationUserList = MutableLiveData<FollowUserListBean?>()

    fun getRelationUserList(
        pageNum: Int,
        relationType: Int,
        keyword: String?,

        ) {
        // Page size is fixed at 20, pageNum is passed through unchanged, and a blank keyword is
        // sent as null.
        RetrofitManager2.getApiService().getFriendsV2(
            pageNum,
            20,
            when (relationType) {
                // relationType 2, 3 and 4 pick FOLLOWING, FOLLOWER and ALL; any other value, such
                // as DEFAULT_TYPE 0 or 1, falls to FRIEND.
                2 -> "FOLLOWING"
                3 -> "FOLLOWER"
                4 -> "ALL"
                else -> "FRIEND"
            },
            keyword?.takeIf { it.isNotBlank() },
        ).subscribeRequest(
            onSuccess = {
                relationUserList.value = it?.data?.let { dto ->
                    FollowUserListBean(
                        hasNext = dto.hasNext,
                        list = dto.list?.map { u ->
                            FollowUserListBean.FollowUserBean(
                                avatar = u.avatar,
                                newRelation = u.newRelation,
                                nickname = u.nickname,
                                relationStatus = u.relationStatus,
                                userId = u.userId?.toString(),
                                vipLevel = u.vipLevel?.toString(),
                                cuteId = u.cuteId?.toString(),
                            )
                        }
                    )
                }
            },
            onError = { _, message ->
                relationUserList.value = null
                showToast(message)
            }
        ).abaluour(disposables)
    }


    companion object {
        const val DEFAULT_TYPE = 0
    }
}
