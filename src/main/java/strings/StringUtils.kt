package strings

import com.blankj.utilcode.util.RegexUtils

/** String checks the web screens use before loading or showing a page's URL and title. */
object StringUtils {
    @JvmStatic
    fun isUrl(text: String?): Boolean = text != null && RegexUtils.isURL(text)

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()
}
