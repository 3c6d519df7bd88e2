package app.model

/**
 * Body of every request of the main client: the request context and the request's own fields,
 * written by Gson as {"context": {...}, "data": {...}}.
 */
data class SignedRequest(
    val context: RequestContext,
    val data: Map<String, Any?>
)
