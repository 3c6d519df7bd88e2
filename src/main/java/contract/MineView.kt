package contract

import app.model.FollowNewCount
import com.example.module_net.response.CarInfoResponse
import com.example.module_net.response.UserBean

/**
 * The "me" tab (MineFragment) as MinePresent drives it: the user, the new follower and friend
 * counts, the car info and the customer-service link.
 */
interface MineView {
    fun setUserBean(userBean: UserBean?)

    fun showNewCounts(response: FollowNewCount?)

    fun renderCarInfo(carInfoResponse: CarInfoResponse?)

    /** Opens the customer-service page at [url]. */
    fun openContractUs(url: String?)
}
