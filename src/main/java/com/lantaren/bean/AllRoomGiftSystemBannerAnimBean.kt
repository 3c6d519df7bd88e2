/*
 * Holds the Gson-mapped broadcast payload for a gift sent in a room: sender, receiver, gift,
 * banner, weekly-star and customized-gift fields. Two checks turn the string flags into booleans
 * for display decisions.
 */
package com.lantaren.bean

import com.google.gson.annotations.SerializedName

/**
 * 送礼物成功，广播的消息
 */
data class AllRoomGiftSystemBannerAnimBean(
	//是否周星，YES为是
	@SerializedName("isWeekStartType") var isWeekStartType: String?,
	//周星的用户名
	@SerializedName("weekStartUsername") var weekStartUsername: String?,
	//横幅的图片链接
	@SerializedName("bannerUrl") var bannerUrl: String?,
	//赠送者的头像
	@SerializedName("userAvatar") var sendUserAvatar: String?,
	//赠送者的昵称
	@SerializedName("userNick") var sendUserNick: String?,
	//礼物的图片链接
	@SerializedName("giftIcon") var giftIcon: String?,
	//当前的图片礼物数量
	@SerializedName("giftNum") var giftNum: String?,
	//接收礼物的用户的头像
	@SerializedName("toUserAvatar") var toUserAvatar: String?,
	//接收礼物的用户的昵称
	@SerializedName("toUserNick") var toUserNick: String?,
	//周星的用户头像，可能为null
	@SerializedName("weekStartUserAvatar") var weekStartUserAvatar: String?,
	//房间ID
	@SerializedName("roomId") var roomId: String?,
	// 礼物类型 CUSTOMIZED：定制礼物
	@SerializedName("giftType") val giftType: String? = null,
	// 定制礼物名称 giftType为CUSTOMIZED时有值
	@SerializedName("customizedName") val customizedName: String? = null,
	// 定制礼物头像
	@SerializedName("customizedAvatar") val customizedAvatar: String? = null
){
	fun isWeekStart(): Boolean {
		// The comparison is case-sensitive, so only the exact value "YES" counts; null, "yes" or
		// "NO" give false.
		return this.isWeekStartType == "YES"
	}

	fun isCustomized(): Boolean {
		// All three conditions must hold, so giftType "CUSTOMIZED" with a null or empty
		// customizedName gives false.
		return this.giftType == "CUSTOMIZED" && customizedName != null && customizedName.isNotEmpty()
	}
}
