package sudmodel

/**
 * "mg_common_player_change_seat" 的内容：换座前后的座位号。
 */
data class SeatChangeInfo(
    val seatIndex: Int? = null,
    val newSeatIndex: Int? = null
)
