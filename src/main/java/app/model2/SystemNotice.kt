/*
 * Gson-mapped notice: a type string plus a nested payload of id and url, with every property at
 * both levels mutable and nullable.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class SystemNotice(
    @SerializedName("type") var type: String?,
    @SerializedName("data") var data: NoticeData?,
) {
    override fun toString(): String {
        return "SystemNoticeBean(type=$type, data=$data)"
    }

    /**
     * Nested payload; its toString, labelled DataBean, appears inside the outer output.
     */
    data class NoticeData(
        @SerializedName("id") var id: String?,
        @SerializedName("url") var url: String?,
    ) {
        override fun toString(): String {
            return "DataBean(id=$id, url=$url)"
        }
    }
}
