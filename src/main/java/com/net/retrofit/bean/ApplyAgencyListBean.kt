/*
 * Gson reads one agency entry from JSON into nullable strings, memberNum included, which stays
 * text rather than a number.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * No Keep annotation here, so only SerializedName ties each field to its JSON key; Serializable
 * lets the entry be written whole.
 */
data class ApplyAgencyListBean (
   @SerializedName("cover")
   val cover: String?,
   @SerializedName("id")
   val id: String?,
   @SerializedName("introduce")
   val introduce: String?,
   @SerializedName("inviteCode")
   val inviteCode: String?,
   @SerializedName("masterUserId")
   val masterUserId: String?,
   @SerializedName("memberNum")
   val memberNum: String?,
   @SerializedName("name")
   val name: String?,
   @SerializedName("iso3Code")
   val iso3Code: String?,
) : Serializable
