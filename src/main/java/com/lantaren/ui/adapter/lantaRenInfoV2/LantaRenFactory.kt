package com.lantaren.ui.adapter.lantaRenInfoV2

/**
 * The room info panel's rows: what each row shows ([LantaRenItemBean]), which action it stands for
 * ([LantaRenEnum]) and the holder class built for each view type.
 */
object LantaRenFactory {

    /** View type -> holder class; LantaRenInfoAdapter builds the holder through its (ViewGroup, Int) constructor. */
    val viewHolderClasses: Map<Int, Class<out BaseLantaRenInfoViewHolder<*>>> =
        mapOf(IconTextViewHolder.TYPE_TWO to IconTextViewHolder::class.java)

    /** Every panel action is shown as an icon-and-text row. */
    enum class LantaRenEnum(val typeId: Int = IconTextViewHolder.TYPE_TWO) {
        SOUND,
        ROOM_SET,
        MIC_RIG,
        ROOM_PASSWORD,
        MIC,
        SPEAK,
        PLAY_MUSIC,
        INVITE,
        SHARE,
        BACKGROUND,
        CLEAR_CHARM,
        PK,
        VOICE,
        GIFT_EFFECTS,
        CAR_EFFECTS,
        GIFT_SENDING
    }

    class LantaRenItemBean {
        var icon: Int = 0
        var title: String? = null
        var subtitle: String? = null
        var badge: String? = null
        var extra: String? = null
        var type: LantaRenEnum? = null
        // "start" or "end": which side of the row the icon leans to.
        var tag: String? = null
        var spanSize: Int = 1

        fun clearBadge() {
            badge = null
        }

        fun clearSubtitle() {
            subtitle = null
        }

        fun clearExtra() {
            extra = null
        }
    }
}
