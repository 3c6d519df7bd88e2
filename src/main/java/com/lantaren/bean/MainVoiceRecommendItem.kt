/*
 * Pairs a row kind with an optional recommended room and an optional list of agent banners, so one
 * multi-type list can show both.
 */
package com.lantaren.bean

import com.chad.library.adapter.base.entity.MultiItemEntity as ViewTypeItem
import app.model.AgentBean as GoldAgentBanner
import app.model.MainLantaRenRecommendListBeanV2 as MainLantaRenRecommendList

data class MainVoiceRecommendItem(val itemType: MainVoiceRecommendListType, val roomData: MainLantaRenRecommendList.RecommendRoomVO? = null, val agentData: List<GoldAgentBanner>? = null) : ViewTypeItem {

    /**
     * The view type is the kind's code.
     */
    override fun getItemType(): Int {
        return itemType.code
    }
}
