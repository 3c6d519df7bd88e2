package sudbean

/**
 * "mg_common_self_click_join_btn" 的内容：micIndex 为游戏指定的麦位，-1 表示未指定。
 */
data class SudJoinBean(val micIndex: Int = -1)
