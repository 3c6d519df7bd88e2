/*
 * Maps one recommended game room from JSON and derives display state from its raw string fields
 * through computed properties, which have no backing fields and so are not written out by Gson.
 */
package app.model

import com.emicaluclator.loancalculations.R
import com.google.gson.annotations.SerializedName

data class GamesRecommendListBean(
	@SerializedName("id") val id: String? = null,
	@SerializedName("cover") val cover: String? = null,
	@SerializedName("gameCover") val gameCover: String? = null,
	@SerializedName("gameStatus") val gameStatus: String? = null,
	@SerializedName("onlineNum") val onlineNum: String? = null,
	@SerializedName("region") val region: String? = null,
	@SerializedName("name") val name: String? = null,
	@SerializedName("status") val status: String? = null,
	@SerializedName("micModel") val micModel: String? = null,
	@SerializedName("onlineUserAvatar") val onlineUserAvatar: List<String>? = null
) {
	/**
	 * True only for the exact, case-sensitive gameStatus "waiting"; null or any other value gives
	 * false.
	 */
	val isWaiting: Boolean
		get() = gameStatus == "waiting"

	/**
	 * Compares status to "LOCK" exactly, so "lock" or null yields false.
	 */
	val isLocked: Boolean
		get() = status == "LOCK"

	/**
	 * Picks a mipmap resource ID for the micModel code; an unknown or null code returns 0, which
	 * is not a valid resource ID.
	 */
	val micModelIcon: Int
		get() = when (micModel) {
			"CARROMSUD" -> R.mipmap.icon_voice_room_game_sud_carrom
			"LUDOBAISHUN" -> R.mipmap.icon_voice_room_game_ludo
			"MONSTERSSUD" -> R.mipmap.icon_voice_room_game_sud_monsters
			"LUDOSUD" -> R.mipmap.icon_voice_room_game_sud_ludo
			"JACKAROOSUD" -> R.mipmap.icon_voice_room_game_sud_jackaroo
			"UNOBAISHUN" -> R.mipmap.icon_voice_room_game_uno
			"BALOOT" -> R.mipmap.icon_voice_room_game_baloot
			"DOMINOBAISHUN" -> R.mipmap.icon_voice_room_game_domino
			else -> 0
		}
}
