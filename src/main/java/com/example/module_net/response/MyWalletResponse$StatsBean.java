/*
 * Gson model of two invite statistics: a double commission amount and an int count, each 0 when
 * its key is missing.
 */
package com.example.module_net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MyWalletResponse$StatsBean  implements Serializable {
        @SerializedName("inviteCommission")
        private double inviteCommission;
        @SerializedName("inviteCount")
        private int inviteCount;
    }
