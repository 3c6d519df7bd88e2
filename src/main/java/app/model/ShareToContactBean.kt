package app.model

/**
 * isCheck is the only var, so the selection state can change in place.
 */
data class ShareToContactBean(
        val imAccount: String?,
        val userId: String?,
        val avatar: String?,
        val nickName: String?,
        val online: Int?,
        var isCheck: Boolean?,
        val vipLevel: String?
) {
        /** The share tabs' names for isCheck and the IM account the share is sent to. */
        val selected: Boolean? get() = isCheck
        val id: String? get() = imAccount

        /** The presenters build it under the names of the user records they map from. */
        constructor(
                imAccid: String?,
                targetId: String?,
                avatar: String?,
                nickname: String?,
                active: Int?,
                isChecked: Boolean?,
                vipLevel: String?,
                @Suppress("UNUSED_PARAMETER") fromUser: Unit = Unit
        ) : this(imAccid, targetId, avatar, nickname, active, isChecked, vipLevel)
}
