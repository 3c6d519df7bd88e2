package sudbean

/**
 * "mg_common_self_click_cancel_join_btn" 的内容；处理时只判断能否解析。
 */
class SudCancelJoinBean
