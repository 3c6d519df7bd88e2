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
)
