/*
 * Loads paged user lists per list type and removes users already delivered for that type before
 * passing each page to the UserListView. Each type keeps its own seen-id set, raw-item offset and
 * generation in maps keyed by userListType. A reset clears these for that one type, zeroes the
 * shared loadedCount, and bumps the generation so that late responses are dropped. Types 1 and 5
 * call getRecommendList; other types send no request.
 */
package com.selrevik.module_main.present

import mvp.BasePresenter
import contract.UserListView

import app.model2.ItemListPage
import app.camerautil.ApmUtils.Companion.addDisposable as subscribe
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard

import com.example.module_net.http.RetrofitManager

class MainUserListPresent(
    mainUserListView: UserListView
) : BasePresenter<UserListView>(mainUserListView) {

    /**
     * Ids of users already delivered, kept per list type; a reset clears only the set for the type
     * being reset.
     */
    val seenUserIds = hashMapOf<Int, HashSet<String>>()

    /**
     * Raw items received across all list types; each type's request offset is kept separately in
     * loadedCounts. It counts raw items received, including duplicates
     * removed later. For example, two pages of 20 with 3 repeats show 37 items but the offset is
     * 40.
     */
    var loadedCount = 0

    /**
     * Next request offset for each list type, counted in raw items received, so dropped duplicates
     * still advance paging.
     */
    private val loadedCounts = hashMapOf<Int, Int>()

    /**
     * Counter per type that is raised on every reset; each request captures the value that was
     * current when it was sent.
     */
    private val loadGenerations = hashMapOf<Int, Int>()

    /**
     * 加载用户列表
     * @param userListType 用户列表类型
     * @param areaId 区域ID
     * @param reset 是否重置
     */
    fun loadUserList(
        userListType: Int,
        areaId: String,
        reset: Boolean
    ) {
        val seen = seenUserIds.getOrPut(userListType) { hashSetOf() }
        if (reset) {
            loadedCount = 0
            loadedCounts[userListType] = 0
            seen.clear()
            // Example: a type-1 request sent at generation 2 is still pending when a reset raises
            // the generation to 3, so its response returns early and touches neither the counts
            // nor the view.
            loadGenerations[userListType] = (loadGenerations[userListType] ?: 0) + 1
        }
        val generation = loadGenerations.getOrPut(userListType) { 0 }
        // The offset is read after any reset, so a reset request always starts at 0.
        val offset = loadedCounts[userListType] ?: 0

        when (userListType) {
            1 -> subscribe(
                RetrofitManager.api.getRecommendList(
                    offset,
                    areaId
                ).subscribeWithClickGuard(
                    onNext = { response ->
                        if (generation != loadGenerations[userListType]) return@subscribeWithClickGuard
                        // 记录已加载的原始数据条数
                        val received = response?.data?.list?.size ?: 0
                        loadedCount += received
                        loadedCounts[userListType] = (loadedCounts[userListType] ?: 0) + received
                        // 按 userId 去重
                        response?.data?.let { data ->
                            val duplicateList = ArrayList<ItemListPage.TabUserItem>()
                            // Duplicates are gathered first and removed after the loop, rather
                            // than removed while forEach is walking the same list.
                            data.list?.forEach { item ->
                                val userId = item.user?.getId() ?: ""
                                // An id seen on an earlier page, or earlier on this page, marks
                                // the item as a duplicate. For example, with seen {A} and page ids
                                // A, B, B, the A item and the second B item go into duplicateList.
                                if (seen.contains(userId)) {
                                    duplicateList.add(item)
                                } else {
                                    seen.add(userId)
                                }
                            }
                            // 移除重复数据
                            data.list?.removeAll(duplicateList)
                        }
                        view?.showUsers(reset, response?.data)
                    },
                    onError = { _, _ ->
                        view?.showUsers(reset, null)
                    }
                ),
                compositeDisposable
            )
            // Type 5 runs the same recommend request and dedupe as type 1, but against its own
            // seen set, offset and generation.
            5 -> subscribe(
                RetrofitManager.api.getRecommendList(
                    offset,
                    areaId
                ).subscribeWithClickGuard(
                    onNext = { response ->
                        if (generation != loadGenerations[userListType]) return@subscribeWithClickGuard
                        // 记录已加载的原始数据条数
                        val received = response?.data?.list?.size ?: 0
                        loadedCount += received
                        loadedCounts[userListType] = (loadedCounts[userListType] ?: 0) + received
                        // 按 userId 去重
                        response?.data?.let { data ->
                            val duplicateList = ArrayList<ItemListPage.TabUserItem>()
                            data.list?.forEach { item ->
                                val userId = item.user?.getId() ?: ""
                                if (seen.contains(userId)) {
                                    duplicateList.add(item)
                                } else {
                                    seen.add(userId)
                                }
                            }
                            // 移除重复数据
                            data.list?.removeAll(duplicateList)
                        }
                        view?.showUsers(reset, response?.data)
                    },
                    onError = { _, _ ->
                        view?.showUsers(reset, null)
                    }
                ),
                compositeDisposable
            )
        }
    }
}
