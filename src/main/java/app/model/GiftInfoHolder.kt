/*
 * Base for objects carrying an optional GiftInfoBean; each subclass supplies its own animateType.
 */
package app.model

abstract class GiftInfoHolder(var giftInfo: GiftInfoBean? = null) {
    abstract val animateType: Int?
}
