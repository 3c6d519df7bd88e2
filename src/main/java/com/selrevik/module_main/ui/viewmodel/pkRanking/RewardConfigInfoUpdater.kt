/*
 * Stores the reward config and turns each of its groups into a flat list of display beans. Each
 * group list has a title bean, then rewards in threes, then any leftover one or two. The
 * conversion runs on a background dispatcher, and the finished lists are published on the main
 * dispatcher. rewardStatus is set to 0 on both the null and the filled path.
 */
package com.selrevik.module_main.ui.viewmodel.pkRanking

import androidx.lifecycle.viewModelScope
import com.net.retrofit.bean.PkRewardConfigInfoResponse
import com.selrevik.module_main.ui.adapter.pkRanking.PkRewardFactory
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RewardConfigInfoUpdater(private val viewModel: PkRankingViewModel) : Lambda<Unit>(1), Function1<PkRewardConfigInfoResponse?, Unit> {
        override fun invoke(data: PkRewardConfigInfoResponse?) {
            // Set at once, so for a while rewardConfigInfo can hold new data while rewardList
            // still shows the old one.
            viewModel.rewardConfigInfo.value = data
            // A null result publishes an empty list right away, without starting a coroutine.
            if (data == null) {
                viewModel.rewardList.value = ArrayList()
                viewModel.rewardStatus.value = 0
            } else {
                // 在后台线程处理奖励列表转换
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    val processedList = ArrayList<ArrayList<PkRewardFactory.PkRewardBean>>()
                    // The response is iterated directly, one group at a time, and a null
                    // rewardList counts as an empty group.
                    for (configItem in data) {
                        val processedItems = ArrayList<PkRewardFactory.PkRewardBean>()
                        val rewardItems = configItem.rewardList ?: emptyList()

                        // 添加分组标题项
                        processedItems.add(PkRewardFactory.PkRewardBean(PkRewardFactory.PkRewardTypeEnum.TITLE, configItem.title, lookupNumber = 6))

                        // 处理能被3整除的部分
                        val offset = rewardItems.size % 3
                        // With 7 rewards, offset is 1, so the first 6 become ONE_ITEM beans with
                        // lookup number 2 and the last one is left over.
                        rewardItems.take(rewardItems.size - offset).forEach { item ->
                            processedItems.add(PkRankingViewModel.createRewardBean(item, PkRewardFactory.PkRewardTypeEnum.ONE_ITEM, 2))
                        }

                        // 处理剩余部分
                        val remainingItems = rewardItems.drop(rewardItems.size - offset)
                        // A remainder of 0 adds nothing; 1 adds one CENTER_ITEM bean; 2 adds a
                        // single PAIR_ITEM bean that carries the second reward in pairedReward.
                        when (remainingItems.size) {
                            1 -> {
                                processedItems.add(PkRankingViewModel.createRewardBean(remainingItems[0], PkRewardFactory.PkRewardTypeEnum.CENTER_ITEM, 6))
                            }
                            2 -> {
                                val pairBean = PkRankingViewModel.createRewardBean(remainingItems[0], PkRewardFactory.PkRewardTypeEnum.PAIR_ITEM, 6)
                                pairBean.pairedReward = PkRankingViewModel.createRewardBean(remainingItems[1], PkRewardFactory.PkRewardTypeEnum.ONE_ITEM, 3)
                                processedItems.add(pairBean)
                            }
                        }
                        
                        // Group order in the result matches the order of the response.
                        processedList.add(processedItems)
                    }
                    // Only the finished list is published, on the main dispatcher, never a
                    // half-built one.
                    withContext(Dispatchers.Main) {
                        viewModel.rewardList.value = processedList
                        viewModel.rewardStatus.value = 0
                    }
                }
            }
        }
    }
