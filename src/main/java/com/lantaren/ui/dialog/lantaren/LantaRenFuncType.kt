package com.lantaren.ui.dialog.lantaren

/**
 * What a row of [LantaRenFuncV2Dialog] does when tapped; [LantaRenFuncListener] handles each.
 */
enum class LantaRenFuncType {
    EXTEND,
    CHANGE_PASSWORD,
    CLOSE_VOICE,
    CLOSE_MIC,
    CLOSE_SPEAK,
    PLAY_MUSIC,
    INVITE,
    REPORT,
    SHARE,
    CHANGE_BG,
    CLEAR_HEAT,
    CLEAR_PUBLIC_MESSAGES,
    CLOSE_PK,
    CHANGE_RCADO,
    CLOSE_RCADO,
    JOIN_IN_RCADO,
    ROOM_SET,
}
