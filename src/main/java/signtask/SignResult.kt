package signtask

/** The outcome of a sign-in action: its type, whether a replenish went through, and the gift image. */
data class SignResult(val type: String, val replenished: Boolean, val imgUrl: String?)
