package app.check

/**
 * A content check request: the kinds of content, the content itself (a path or text) and the mode.
 */
class CheckRequest {
    var types: Array<String>? = null
    var content: String? = null
    var mode: Int = 0
}
