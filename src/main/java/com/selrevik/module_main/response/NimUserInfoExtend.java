/*
 * Gson-mapped extra user profile data: an ID, a region, two verification flags and a VIP level,
 * each read from the JSON key named in its annotation.
 */
package com.selrevik.module_main.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class NimUserInfoExtend implements Serializable {
    @SerializedName("cuteId")
    private String cuteId;
    @SerializedName("region")
    private String region;
    @SerializedName("realNameVerified")
    private Integer realNameVerified;
    @SerializedName("realPersonVerified")
    private Integer realPersonVerified;
    @SerializedName("vipLevel")
    private Integer vipLevel;

}
