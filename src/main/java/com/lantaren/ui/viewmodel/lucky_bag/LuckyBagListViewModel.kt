/*
 * Mirrors a room's lucky bag data from LuckyBagService into LiveData for the UI. Binding gets the
 * service from the session and starts two collectors, keeping their jobs in collectorJobs, and
 * unbinding cancels them. Bag-count emissions replace the cached luckyBags and push them to
 * luckyBagList. Float-data emissions republish that same cache through luckyBagListResult.
 */
package com.lantaren.ui.viewmodel.lucky_bag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.LuckyBagListResponse
import com.lantaren.services.LuckyBagService
import com.lantaren.services.LantaRenService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lantaren.binding.BoundServiceBase

class LuckyBagListViewModel : BoundServiceBase() {

    /**
     * The bag-count collector is the only writer. A float-data emission before the first bag count
     * therefore publishes an empty list.
     */
    private val luckyBags = mutableListOf<LuckyBagListResponse>()

    val luckyBagListResult = MutableLiveData<List<LuckyBagListResponse>>()
    val luckyBagList = MutableLiveData<List<LuckyBagListResponse>>()
    private val collectorJobs = mutableListOf<Job>()

    /**
     * Both collectors run in viewModelScope until onUnbind stops them or the view model is
     * cleared.
     */
    override fun onBind(binder: LantaRenService.RoomSession) {
        binder.getService(LuckyBagService::class.java).let { luckyBagService ->
            collectorJobs += viewModelScope.launch {
                luckyBagService.bagCountFlow.collect {
                    luckyBags.clear()
                    luckyBags.addAll(it)
                    luckyBagList.value = luckyBags
                }
            }
            // Any emission here republishes the current list
            collectorJobs += viewModelScope.launch {
                luckyBagService.floatDataFlow.collect { number ->
                    luckyBagListResult.value = luckyBags
                }
            }
        }
    }

    override fun onUnbind() {
        // Clearing after cancelling stops a later onBind from adding new jobs next to dead ones.
        collectorJobs.forEach { it.cancel() }
        collectorJobs.clear()
    }
}
