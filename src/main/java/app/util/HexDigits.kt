package app.util

/** The hex digits used to print digests (DeviceInfo2's device id). */
object HexDigits {
    @JvmField
    val DIGITS = "0123456789abcdef".toCharArray()
}
