/*
 * Wraps a single HonorWallUpdateType value as an immutable event object.
 */
package app.util

import com.example.common.event.eventData.HonorWallUpdateType

data class HonorWallUpdateEvent(
    val type: HonorWallUpdateType
)
