package app.util

/**
 * Equality needs both roomId and followStatus to match.
 */
data class RoomFollowStatusChangeEvent(
    val roomId: String,
    val followStatus: String
)

/** The new follow status, "FOLLOW" or "UN_FOLLOW"; the same value as followStatus. */
val RoomFollowStatusChangeEvent.status: String get() = followStatus
