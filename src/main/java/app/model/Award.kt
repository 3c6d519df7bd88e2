/*
 * Holds one award entry parsed by Gson; every JSON key maps to a nullable string field, so a
 * missing key leaves null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Award(

	@field:SerializedName("day")
	val day: String? = null,

	@field:SerializedName("goldNum")
	val goldNum: String? = null,

	@field:SerializedName("img")
	val img: String? = null,

	@field:SerializedName("itemName")
	val itemName: String? = null,

	@field:SerializedName("type")
	val type: String? = null
)
