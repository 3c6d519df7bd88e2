/*
 * Maps each mall goods category to its display label, category icon and the string code that
 * identifies it, so a category's code and resources are always read together from one entry.
 */
package com.selrevik.module_main.contract

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.emicaluclator.loancalculations.R

enum class ResourceGoodsType(
    @StringRes val textId: Int,
    @DrawableRes val iconRes: Int,
    val typeCode: String
) {
    Avatar(
        R.string.text_user_avatar_frame, R.mipmap.lantaren_mall_category_avatar_frame,
        "AVATAR_FRAME"
    ),
    Rides(
        R.string.text_user_rides, R.mipmap.lantaren_mall_category_enter_rides,
        "RIDE"
    ),
    /**
     * typeCode need not match the constant name: EntryBanner carries SLOT_EFFECT and ProfileCard
     * carries ROOM_CARD.
     */
    EntryBanner(
        R.string.text_user_entry_banner, R.mipmap.lantaren_mall_category_enter_banner,
        "SLOT_EFFECT"
    ),
    Bubble(
        R.string.text_user_bubble, R.mipmap.lantaren_mall_category_bubble,
        "BUBBLE"
    ),
    /**
     * IDCard and CuteId share the same label and icon and differ only in typeCode, so both render
     * identically.
     */
    IDCard(
        R.string.text_user_id_card, R.mipmap.lantaren_mall_category_idcard,
        "CUTE_ID_CARD"
    ),
    MicWave(
        R.string.text_user_mic_wave, R.mipmap.lantaren_mall_category_mic_wave,
        "MIC_WAVE"
    ),
    ProfileCard(
        R.string.text_user_profile_card, R.mipmap.lantaren_mall_category_profile_card,
        "ROOM_CARD"
    ),
    CuteId(
        R.string.text_user_id_card, R.mipmap.lantaren_mall_category_idcard,
        "CUTE_ID"
    ),
    /**
     * HomepageDecoration borrows the default backpack item icon rather than a mall category icon.
     */
    HomepageDecoration(
        R.string.text_user_homepage_decoration, R.mipmap.icon_user_backpack_wear_item_default,
        "HOME_DECORATION"
    ),
    VIP(
        R.string.text_title_vip, R.mipmap.lantaren_mall_category_vip,
        "VIP"
    ),
    Gold(
        R.string.text_redeem_coin, R.mipmap.ic_coin_redem,
        "GOLD"
    );

    /**
     * The empty companion exists so extension members such as MIC_WAVE can be declared on
     * ResourceGoodsType.Companion.
     */
    companion object
}

/** The mic-wave type code, as the backpack requests and events carry it. */
val ResourceGoodsType.Companion.MIC_WAVE: String
    get() = ResourceGoodsType.MicWave.typeCode
