package processor

import charge.ChargeBean
import com.example.common.event.eventData.PayStateEven
import org.greenrobot.eventbus.EventBus

/**
 * "pay_success": tells the open recharge and game screens, which subscribe to PayStateEven.
 */
class PaySuccessProcessor : MsgProcessor<ChargeBean> {
    override fun handle(payload: ChargeBean?) {
        EventBus.getDefault().post(PayStateEven(payload))
    }
}
