package app.model

import com.google.gson.annotations.SerializedName

/**
 * 审核版本响应模型
 */
data class AuditVersionResponse(
    @SerializedName("auditVersion")
    val auditVersion: Boolean?
)
