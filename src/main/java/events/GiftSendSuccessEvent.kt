/*
 * Immutable value carrying ten nullable strings about a user and a gift, with equality taken over
 * all fields.
 */
package events

data class GiftSendSuccessEvent(
    val userId: String?,
    val userName: String?,
    val userAvatar: String?,
    val giftName: String?,
    val giftIcon: String?,
    val giftDays: String?,
    val giftId: String?,
    val cuteId: String?,
    val langName: String?,
    val resourceName: String?
)
