package com.lantaren.services

import velrera.BaseAttachment

/**
 * @Description: Barrage 清理相关的类型过滤器
 * 匹配类型为 10 或 11 的附件
 */
object ClearBarrageFilter : (BaseAttachment<*>) -> kotlin.Boolean {
    /**
     * Matches only types 10 and 11; every other type returns false.
     */
    override fun invoke(attachment: BaseAttachment<*>) =
        attachment.type == 10 ||
                attachment.type == 11

}
