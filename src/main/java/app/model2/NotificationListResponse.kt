/*
 * Gson maps a page of notification records plus a more-pages flag, which is read from either
 * hasMore or hasNext. Each record implements the adapter's multi-item interface, so a list adapter
 * asks it for a view type. That view type comes from the server's type code and, for some codes,
 * from how many users the record carries and whether AppContextUtils.hasImage accepts its image.
 * The ITEM_TYPE constants are the view type ids shared between these records and the adapter.
 */
package app.model2

import com.chad.library.adapter.base.entity.MultiItemEntity as ViewTypeItem
import app.device.AppContextUtils
import com.example.module_net.response.UserBean
import com.google.gson.annotations.SerializedName

data class NotificationListResponse(
    @SerializedName("list") val list: List<NotificationListBean>?,
    @SerializedName(value = "hasMore", alternate = ["hasNext"]) val hasMore: Boolean? // 是否还有下一页
) {
    // list item view types
    companion object {
        /**
         * View type ids returned by getItemType; only some of them match a server type code with
         * the same number.
         */
        const val ITEM_TYPE_1 = 1
        const val ITEM_TYPE_2 = 2
        const val ITEM_TYPE_3 = 3
        const val ITEM_TYPE_4 = 4
        const val ITEM_TYPE_5 = 5
        const val ITEM_TYPE_6 = 6
        const val ITEM_TYPE_7 = 7
        const val ITEM_TYPE_8 = 8
        const val ITEM_TYPE_9 = 9
        const val ITEM_TYPE_10 = 10
        const val ITEM_TYPE_11 = 11
        const val ITEM_TYPE_12 = 12
        const val ITEM_TYPE_13 = 13
        const val ITEM_TYPE_14 = 14
        const val ITEM_TYPE_15 = 15
        const val ITEM_TYPE_16 = 16
        const val ITEM_TYPE_17 = 17
        const val ITEM_TYPE_18 = 18
        const val ITEM_TYPE_19 = 19
    }

    data class NotificationListBean(
        @SerializedName("id") val id: String?,
        @SerializedName("userId") val userId: String?,
        @SerializedName("relId") val relId: String?,
        @SerializedName("relUserId") val relUserId: String?,
        @SerializedName("content") val content: String?,
        @SerializedName("type") val type: Int?,
        @SerializedName("updatedAt") val updatedAt: String?,
        @SerializedName("image") val image: String?,
        @SerializedName("postContent") val postContent: String?,
        @SerializedName("users") val users: List<UserBean>?,
        @SerializedName("guildId") val guildId: String?,
        @SerializedName("tranContent") var tranContent: String?,
        @SerializedName("translateStatus") var translateStatus: Int = 0,//翻译状态
        @SerializedName("isShowTranslateText") var isShowTranslateText: Boolean = false
    ) : ViewTypeItem {
        /**
         * Checks run top to bottom; a null or unlisted type, like type 6, yields ITEM_TYPE_7.
         */
        override fun getItemType(): Int {
            return when {
                type == 1 -> ITEM_TYPE_1
                type == 3 -> ITEM_TYPE_6
                // A null users list counts as zero, so fewer than two users picks the single-user
                // layouts; for example, type 4 with three users and an image gives ITEM_TYPE_4.
                type == 2||type==4||type == 5 -> if ((users?.size?:0)<2){
                    if (AppContextUtils.hasImage(image)){
                        ITEM_TYPE_2
                    }else{
                        ITEM_TYPE_3
                    }
                }else{
                    if (AppContextUtils.hasImage(image)){
                        ITEM_TYPE_4
                    }else{
                        ITEM_TYPE_5
                    }
                }
                type == 6 -> ITEM_TYPE_7
                type == 12 -> ITEM_TYPE_12
                // Compares against the constant's value, 13.
                type == ITEM_TYPE_13 -> ITEM_TYPE_13
                type == 14 -> ITEM_TYPE_14
                else -> ITEM_TYPE_7
            }
        }
    }
}
