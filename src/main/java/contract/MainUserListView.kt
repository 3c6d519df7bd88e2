package contract

import app.model2.UserListResponse
import loading.BaseLoadingView

/**
 * The following feed (MainFollowingUserListFragment) as MainFollwingUserListPresent drives it.
 */
interface MainUserListView : BaseLoadingView {
    fun onUsersLoaded(userListResponse: UserListResponse?)
}
