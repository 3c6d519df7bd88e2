/*
 * Holds an announcement whose title and content are string-keyed maps of text, with start and end
 * times kept as raw strings.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * localTitle and localContent are mutable and default to null, so one chosen text can be stored
 * beside each map.
 */
data class DomainAnnouncementBean(
    @SerializedName("title")
    val title: Map<String,String>?,
    @SerializedName("content")
    val content: Map<String, String>?,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("endTime")
    val endTime: String?,

    @SerializedName("localTitle")
    var localTitle: String? = null,
    @SerializedName("localContent")
    var localContent: String? = null
): Serializable
