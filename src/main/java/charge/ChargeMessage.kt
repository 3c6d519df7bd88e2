package charge

import com.google.gson.annotations.SerializedName

/**
 * One custom notification as the server sends it: "secondly" is the type key that
 * CustomMsgTypeEnum maps to a bean class and a processor, and "data" the body, which Gson reads as
 * the subclass's T.
 */
abstract class ChargeMessage<T> {
    @SerializedName("secondly")
    val type: String? = null

    @SerializedName("data")
    val payload: T? = null
}
