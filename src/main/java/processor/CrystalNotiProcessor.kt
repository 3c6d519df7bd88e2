package processor

import com.example.common.utils.custommessage.bean.CrystalUserMsgBean

/**
 * "crystal_user_notification": nothing in the app acts on it beyond NimCustomMsgUtils.cache, which
 * already carries every parsed notification.
 */
class CrystalNotiProcessor : MsgProcessor<CrystalUserMsgBean> {
    override fun handle(payload: CrystalUserMsgBean?) {
    }
}
