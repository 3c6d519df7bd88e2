/*
 * Gson-mapped payload for a gift sent during a call, holding the call, the sending user, the gift,
 * a count and the payer's wallet, each read from the JSON key named in its @SerializedName.
 */
package com.jallenia.module_call.bean;

import app.model.ChatSendGiftResponse.GiftBean;
import com.example.module_net.response.CallBean;
import com.example.module_net.response.UserBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CallGiftBean$DataBean implements Serializable {

    @SerializedName("call")
    private CallBean call;
    @SerializedName("fromUser")
    private UserBean fromUser;
    @SerializedName("gift")
    private GiftBean gift;
    /**
     * A missing "number" key leaves the int at 0.
     */
    @SerializedName("number")
    private int number;
    @SerializedName("payUserWallet")
    private PayUserWalletBean payUserWallet;

    /**
     * Nested object under "payUserWallet"; only its "gold" integer is mapped.
     */
    public static final class PayUserWalletBean implements Serializable {

        @SerializedName("gold")
        private int gold;
    }
}
