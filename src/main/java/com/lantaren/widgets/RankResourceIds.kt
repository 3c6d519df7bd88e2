package com.lantaren.widgets

import androidx.annotation.DrawableRes

/** The avatar frames of one top-three rank, for the red and the blue camp. */
data class RankResourceIds(
    @DrawableRes val avatarRedForegroundId: Int,
    @DrawableRes val avatarBlueForegroundId: Int
)
