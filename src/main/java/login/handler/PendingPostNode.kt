package login.handler

/** A node of LoginHandler's pending queue; next links to the next node. */
class PendingPostNode {
    @JvmField
    var next: PendingPostNode? = null
}
