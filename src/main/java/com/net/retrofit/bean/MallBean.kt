package com.net.retrofit.bean

/**
 * One item of the mall, the backpack or a honor wall: the resource it shows, its prices and the
 * owner's state of it. Every field may be missing from a response, so all are nullable but the
 * isRed and isPackageUnopened flags, which are false when missing; the selection flags are local
 * to the screen. inUse, enableBuy and status hold the server's
 * "YES"/"NO" and "UP" words.
 */
class MallBean(
    var id: String? = null,
    var type: String? = null,
    var name: String? = null,
    var langName: String? = null,
    var resourceName: String? = null,
    var resourceType: String? = null,
    var resourceUrl: String? = null,
    var thumbnailUrl: String? = null,
    var svgaUrl: String? = null,
    var frameUrl: String? = null,
    var effectUrl: String? = null,
    var effectType: String? = null,
    var effectStoreType: String? = null,
    var customized: Boolean? = null,
    var cuteId: String? = null,
    var extendResources: ExtendResources? = null,
    var prices: List<Price>? = null,
    var priceList: List<Price>? = null,
    var price: List<Price>? = null,
    var supportGift: Boolean? = null,
    var goldRequiredPoint: String? = null,
    var inUse: String? = null,
    var enableBuy: String? = null,
    var status: String? = null,
    var expireType: String? = null,
    var expireTime: String? = null,
    var leaveDay: String? = null,
    var privilegeExpireDays: String? = null,
    var isRed: Boolean = false,
    var isPackageUnopened: Boolean = false,
    var userResourceUnlockId: String? = null,
    var userResourceName: String? = null,
    var userResourceUrl: String? = null,
    var giftId: String? = null,
    var typeChild: String? = null,
    var giftName: String? = null,
    var giftResourceUrl: String? = null,
) : java.io.Serializable {
    /** The couple shown on a CP ride; null for other items. */
    var cpInfo: CpCarBean? = null

    var isSelected: Boolean = false

    /** The same flag as isSelected. */
    var selected: Boolean
        get() = isSelected
        @JvmName("setSelectedFlag")
        set(value) {
            isSelected = value
        }

    /** Marks the item as seen, so its red dot goes away. */
    fun clearRed() {
        isRed = false
    }
}
