/*
 * Registry that maps reward view-type codes to the view-holder classes that render them, filled
 * once in the object's initializer. It also holds the reward bean deserialized with Gson and the
 * enums for item types, ranking-list types and statistic periods.
 */
package com.selrevik.module_main.ui.adapter.pkRanking

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.HashMap

object PkRewardFactory {
    /**
     * The map is keyed by PkRewardTypeEnum.value, so there is one holder class per code.
     */
    val viewHolderClasses = HashMap<Int, Class<out BasePkRewardViewHolder<*>>>()

    /**
     * The object's initializer runs on first access, so the six defaults are in place before any
     * lookup through PkRewardFactory.
     */
    init {
        register(PkRewardTypeEnum.TITLE.value, PkRewardTitleViewHolder::class.java)
        register(PkRewardTypeEnum.ONE_ITEM.value, PkRewardViewHolder::class.java)
        register(PkRewardTypeEnum.START_ITEM.value, PkRewardLeftViewHolder::class.java)
        register(PkRewardTypeEnum.END_ITEM.value, PkRewardRightViewHolder::class.java)
        register(PkRewardTypeEnum.CENTER_ITEM.value, CenterPkRewardViewHolder::class.java)
        register(PkRewardTypeEnum.PAIR_ITEM.value, PairPkRewardViewHolder::class.java)
    }

    /**
     * A later register with the same type replaces the earlier class.
     */
    fun register(type: Int, clazz: Class<out BasePkRewardViewHolder<*>>) {
        viewHolderClasses[type] = clazz
    }

    /**
     * rewardIndex, rewardCount and pairedReward have no SerializedName, so Gson matches them by
     * field name. A rewardType of "1" makes the left and right holders use the day format.
     */
    data class PkRewardBean(
        @SerializedName("itemType")
        var itemType: PkRewardTypeEnum = PkRewardTypeEnum.ONE_ITEM,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("rewardName")
        var rewardName: String? = null,
        @SerializedName("rewardNumber")
        var rewardNumber: String? = null,
        @SerializedName("rewardIcon")
        var rewardIcon: String? = null,
        @SerializedName("viewType")
        var viewType:Int = 0,
        @SerializedName("type")
        var type: PkRewardTypeEnum?=null,

        @SerializedName("lookupNumber")
        var lookupNumber: Int = 2,
        @SerializedName("rewardType")
        var rewardType: String? =  "1",
        val rewardIndex: Int = 0,
        val rewardCount: Int = 0,
        var pairedReward: PkRewardBean? = null
    ) : Serializable

    /**
     * Codes are not contiguous: 2 is unassigned, so 0 to 6 holds six values.
     */
    enum class PkRewardTypeEnum(val value:Int){
        TITLE(0), // title
        ONE_ITEM(1), // One Item
        START_ITEM(3),
        END_ITEM(4),
        CENTER_ITEM(5),
        PAIR_ITEM(6);
    }
    /**
     * Each code equals its constant's name, for example WEALTH has code "WEALTH".
     */
    enum class PKRankingListType(val code: String) {
        WEALTH("WEALTH"), // 财富
        CHARM("CHARM"), // 魅力
        OVERALL("OVERALL"); // 总榜
    }
    enum class PKRankingListStatisticType(val code: String) {
        DAY("DAY"),    // 日榜
        WEEK("WEEK")   // 周榜
    }
}
