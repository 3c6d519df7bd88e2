/*
 * Loads the friend list of a given type from the API and maps each non-null friend to an unchecked
 * ShareToContactBean with an IM-prefixed account. It then hands the list to the view. On failure
 * the view gets a null list and hasMore false.
 */
package com.selrevik.module_main.present

import mvp.BasePresenter
import com.example.common.utils.addImAccountPrefix as addImPrefix
import com.net.retrofit.http.RetrofitManager2
import contract.ShareToFriendMvpView as CharmUser2
import kotlin.reflect.subscribeRequest
import app.model.ShareToContactBean

class ShareToFriendPresenter(rootView: CharmUser2) : BasePresenter<CharmUser2>(rootView) {

    fun loadFriends(type: Int) {
        RetrofitManager2.getApiService().getFriendList(type).subscribeRequest(
            { response ->
                val data = response?.data
                // Null entries are dropped. A null data or friend list leaves list null, not
                // empty.
                val list = data?.userFriendVOList?.filterNotNull()?.map { item ->
                    ShareToContactBean(
                        imAccid = item.id?.addImPrefix(),
                        targetId = item.id,
                        avatar = item.avatar,
                        nickname = item.nickname,
                        active = item.active,
                        isChecked = false,
                        vipLevel = item.vipLevel
                    )
                }?.toMutableList()
                // Type 0 is reported as a load-more page. hasMore is true only when hasNext is
                // exactly true, so a null hasNext counts as false.
                view?.showFriends(list, isLoadMore = type == 0, hasMore = data?.hasNext == true)
            },
            { _, _ ->
                view?.showFriends(null, isLoadMore = type == 0, hasMore = false)
            }
        )
    }
}
