package model

/** The gift panel's Valentine's banner: whether it is on, its text, and the CP box progress. */
data class CpBoxInfo(
    val isStatusOn: Boolean = false,
    val content: String? = null,
    val hasCp: Boolean? = null,
    /** The page a CP holder opens from the banner. */
    val h5Url: String? = null,
    val loverDayCurBoxInfoVO: BoxInfo? = null
) {
    data class BoxInfo(
        val curLevel: Int? = null,
        val nextLevel: Int? = null,
        val curPoint: Int? = null,
        val nextPoint: Int? = null,
        val contentShow: String? = null
    )
}
