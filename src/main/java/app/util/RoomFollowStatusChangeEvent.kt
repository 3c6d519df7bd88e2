package app.util

/**
 * Equality needs both roomId and followStatus to match.
 */
data class RoomFollowStatusChangeEvent(
    val roomId: String,
    val followStatus: String
)
