/*
 * Carries an app-update check result: file size, latest version, download url, remark and flags
 * for being latest or forcing an update.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both flags are nullable Booleans, so an absent key gives null, not false.
 */
data class CheckAppUpdateBean(
    @SerializedName("fileSize") var fileSize: String?,
    @SerializedName("forceUpdate") var forceUpdate: Boolean?,
    @SerializedName("latest") var latest: Boolean?,
    @SerializedName("latestVersion") var latestVersion: String?,
    @SerializedName("url") var url: String?,
    @SerializedName("remark") var remark: String?
) : Serializable
