/*
 * Message attachment that carries a GiftHitEffectBean as its payload.
 */
package attachment

import app.model.GiftHitEffectBean
import velrera.BaseAttachment

/**
 * Gift hit effect (39)
 */
class GiftHitEffectMessage : BaseAttachment<GiftHitEffectBean>() {

    override fun getType(): Int {
        return 39
    }
}
