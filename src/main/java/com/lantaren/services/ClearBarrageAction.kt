package com.lantaren.services

import com.lantaren.bean.msgattachments.BarrageTextAttachment
import velrera.BaseAttachment

/**
 * Picks the barrage texts out of the recent room messages, for a clear-barrage event of the
 * current room.
 */
object ClearBarrageAction : (BaseAttachment<*>) -> Boolean {
    override fun invoke(message: BaseAttachment<*>): Boolean = message is BarrageTextAttachment
}
