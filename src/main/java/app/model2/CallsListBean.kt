/*
 * Gson-mapped entry pairing a call record with a possibly absent user.
 */
package app.model2

import com.example.module_net.response.UserBean
import com.google.gson.annotations.SerializedName

data class CallsListBean(
    @SerializedName("call")val call: CallRecord,
    @SerializedName("user")val user: UserBean?
)
