package attachment

import app.model.GiftHitEffectBean
import velrera.BaseAttachment

/**
 * Lucky treasure gift hit effect (58)
 */
class LuckyTreasureGiftHitEffectMessage : BaseAttachment<GiftHitEffectBean>() {

    override fun getType(): Int {
        return 58
    }
}
