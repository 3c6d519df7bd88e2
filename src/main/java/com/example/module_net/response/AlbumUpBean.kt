/*
 * Gson-mapped, Serializable pair of upload info and a path; the upload info is read from a
 * differently named JSON key.
 */
package com.example.module_net.response

import app.model2.MediaUploadInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AlbumUpBean (@SerializedName("QiNiuTokenPushBean") private val tosUploadFileBean: MediaUploadInfo, @SerializedName("path") private val path: String): Serializable {
}
