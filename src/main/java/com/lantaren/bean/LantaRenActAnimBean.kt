/*
 * Bundles an avatar, a title and three animation URLs into one immutable value with data-class
 * equality.
 */
package com.lantaren.bean

data class LantaRenActAnimBean(val avatar: String,
                                val title: String,
                                val rocketAnimUrl: String,
                                val borderAnimUrl: String,
                                val topBannerAnimUrl: String
)
