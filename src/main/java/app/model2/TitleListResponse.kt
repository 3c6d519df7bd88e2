/*
 * Gson-mapped title list: two nullable string lists and a total that arrives as a string.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class TitleListResponse(
    @SerializedName("list") val list : List<String>?,
    @SerializedName("nameplateTextList") val nameplateTextList : List<String>?,
    @SerializedName("total") val total : String?,
) {
    /**
     * A missing list or total prints as null.
     */
    override fun toString(): String {
        return "UserInfoTitlesListResponse(list=$list, nameplateTextList=$nameplateTextList, total=$total)"
    }
}
