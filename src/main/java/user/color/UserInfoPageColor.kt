/*
 * Pairs current and end colors for text and background, as Ints.
 */
package user.color

data class UserInfoPageColor(
    val currentTextColor: Int,
    val endTextColor: Int,
    val currentBgColor: Int,
    val endBgColor: Int
) {
    companion object
}
