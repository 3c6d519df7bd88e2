/*
 * Gson model nested three levels deep. The data key holds a DataBean, which pairs a UserBean with
 * a MatchBean. The MatchBean holds two user ids, its own id, a gold price and a status code.
 */
package com.example.module_net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CallMatchDialBean  implements Serializable {
    @SerializedName("data")
    private DataBean data;

    /**
     * 返回数据体
     */
    public static final class DataBean  implements Serializable {
        @SerializedName("fromUser")
        private UserBean fromUser;
        @SerializedName("match")
        private MatchBean match;

        public static final class MatchBean  implements Serializable {
            @SerializedName("fromUserId")
            private long fromUserId;
            @SerializedName("goldPrice")
            private int goldPrice;
            @SerializedName("id")
            private long id;
            /**
             * Status stays a raw int; its values are not mapped to named constants here, and it
             * reads as 0 when the key is missing.
             */
            @SerializedName("status")
            private int status;
            @SerializedName("toUserId")
            private long toUserId;
        }
    }
}
