/*
 * Six withdrawal options, two of them refund forms of other options.
 */
package com.net.retrofit.bean;

public enum WithdrawSalaryWay {
    SELF_COLLECT,
    GUILD_MASTER_COLLECT,
    AUTO_EXCHANGE_GOLD,
    SELF_COLLECT_REFUND,
    TRANSFER_TO_TRADER_CRYSTAL,
    TRANSFER_TO_TRADER_CRYSTAL_REFUND
}
