/*
 * Splits a game list response into two nullable GameItemBean lists, each null when its key is
 * absent.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GameResponse(
    @SerializedName("outSideGames")
    val outSideGames: List<GameItemBean>?,
    @SerializedName("inSideGames")
    val inSideGames: List<GameItemBean>?
) : Serializable
