/*
 * Three filter choices, each with an upper-case text form in value; All's text is ALL.
 */
package com.net.retrofit.bean;

public enum LantaRenBaseEnum$DetailsFilterTypeEnum {
    All("ALL"),
    EXPENSES("EXPENSES"),
    INCOME("INCOME");
    
    public final String value;

    LantaRenBaseEnum$DetailsFilterTypeEnum(String str) {
        this.value = str;
    }
}
