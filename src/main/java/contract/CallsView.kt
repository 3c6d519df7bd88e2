package contract

import app.model2.CallsListResponse

/**
 * The call records list (CallsFragment) as CallsPresent drives it.
 */
interface CallsView {
    /** A page of call records; null when the request failed. */
    fun onCallsLoaded(callsListResponse: CallsListResponse?)
}
