/*
 * Pushes each stream event into one of the view model's LiveData. Index 0 goes to room info and
 * any other index to ranking, with the event cast to match.
 */
package room.viewmodel

import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.bean.msgattachments.RoomRankingChangeAttachment
import io.reactivex.functions.Consumer

internal class RoomEventConsumer(private val viewModel: LantaRenViewModel2, private val index: Int) : Consumer<Any?> {
   override fun accept(event: Any?) {
        when (index) {
            0 -> {
                // Null events pass through as null values.
                val roomInfo = event as LantaRenInfoBean?
                viewModel.roomInfoLiveData.setValue(roomInfo)
            }
           else -> {
                val rankingInfo = event as RoomRankingChangeAttachment.RoomRankingBean?
                viewModel.rankingChangeLiveData.setValue(rankingInfo)
            }
        }
    }
}
