package processor

import model.ExtraUserInfo

/**
 * "level_up": nothing in the app acts on it beyond NimCustomMsgUtils.cache, which already carries
 * every parsed notification.
 */
class LevelUpProcessor : MsgProcessor<ExtraUserInfo> {
    override fun handle(payload: ExtraUserInfo?) {
    }
}
