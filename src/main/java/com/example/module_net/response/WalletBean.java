/*
 * Gson model of two wallet balances, kept as strings exactly as the JSON gives them, with no
 * numeric parsing here.
 */
package com.example.module_net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class WalletBean  implements Serializable {
    @SerializedName("availableDiamond")
    private String availableDiamond;
    @SerializedName("gold")
    private String gold;
}
