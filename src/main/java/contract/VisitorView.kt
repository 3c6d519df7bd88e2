package contract

import app.model2.VisitorListResponse
import com.example.module_net.response.CarInfoResponse

/**
 * The visitors list (VisitorActivity) as VisitorPresent drives it.
 */
interface VisitorView {
    fun onCarInfoLoaded(carInfo: CarInfoResponse?)

    /** A page of visitors; null when the request failed. */
    fun onVisitorListLoaded(visitorListResponse: VisitorListResponse?)
}
