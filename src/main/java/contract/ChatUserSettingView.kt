package contract

/**
 * The chat settings screen (ChatUserSettingActivity) as ChatUserSettingPresenter drives it.
 */
interface ChatUserSettingView {
    /** Whether this user has blocked the other, as the server reports it. */
    fun onBlockStateChanged(blocked: Boolean)

    fun onBlockSuccess()

    fun onUnblockSuccess()
}
