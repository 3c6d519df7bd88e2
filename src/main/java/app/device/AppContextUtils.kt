package app.device

/** Small text checks shared by the device, notification and contact code. */
object AppContextUtils {
    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** Whether an image url is given. */
    @JvmStatic
    fun hasImage(url: String?): Boolean = !url.isNullOrBlank()

    /** A user name ready to show: trimmed, and empty for none. */
    @JvmStatic
    fun formatName(name: String?): String = name?.trim().orEmpty()

    @JvmStatic
    fun sanitizeName(name: String?): String = formatName(name)
}
