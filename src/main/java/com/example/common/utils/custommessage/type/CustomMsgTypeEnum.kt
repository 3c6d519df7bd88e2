/*
 * Links each "secondly" key to the ChargeMessage class it is parsed into and to the MsgProcessor
 * class for it. NimCustomMsgUtils reads beanClass when parsing. The companion's typeMap indexes
 * processor classes by the same keys.
 */
package com.example.common.utils.custommessage.type

import charge.ChargeMessage
import processor.CrystalNotiProcessor
import processor.LevelUpProcessor
import processor.MsgProcessor
import processor.PaySuccessProcessor

/**
 * key 对应自定义消息中的 "secondly" 字段
 */
enum class CustomMsgTypeEnum(
    val key: String,
    val beanClass: Class<out ChargeMessage<*>>,
    val processorClass: Class<out MsgProcessor<*>>
) {

    LEVEL_UP("level_up", ExtraUserMsgType::class.java, LevelUpProcessor::class.java),

    PAY_SUCCESS(
        "pay_success",
        ProtocolMsgType::class.java,
        PaySuccessProcessor::class.java
    ),

    CRYSTAL_NOTI_MSG(
        "crystal_user_notification",
        CrystalUserMsgType::class.java,
        CrystalNotiProcessor::class.java
    ),
    /**
     * This semicolon ends the entry list and is required because the companion object follows it.
     */
    ;

    companion object {
        /**
         * This map is built lazily on first access. For example, the key "pay_success" maps to
         * PaySuccessProcessor::class.java.
         */
        val typeMap by lazy {
            val map: HashMap<String, Class<out MsgProcessor<*>>> =
                HashMap()
            CustomMsgTypeEnum.values().forEach {
                map[it.key] = it.processorClass
            }
            map
        }
    }

}
