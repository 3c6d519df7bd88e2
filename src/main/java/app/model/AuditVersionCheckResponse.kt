package app.model

import com.google.gson.annotations.SerializedName

/** Reply of voice-room/audit/version/check: whether this build is the one under store review. */
data class AuditVersionCheckResponse(
    @SerializedName("auditVersion") val auditVersion: Boolean? = null
)
