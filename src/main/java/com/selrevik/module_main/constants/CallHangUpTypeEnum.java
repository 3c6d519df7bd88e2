/*
 * Hang-up outcomes of a call, each pairing a numeric code, here 0, 2 or 3, with the string
 * resource that describes it.
 */
package com.selrevik.module_main.constants;

import com.emicaluclator.loancalculations.R;

public enum CallHangUpTypeEnum {

    UN_KNOW(0,R.string.chat_call_cancel),
    REJECTED_BY_OTHER(2,R.string.chat_call_decline),//拒绝通话
    //已取消/未接通
    CANCEL(3,R.string.chat_call_no_connected),
    ;

    public final int value;
    public final int textRes;


    CallHangUpTypeEnum(int value, int textRes) {
        this.value = value;
        this.textRes = textRes;
    }
}
