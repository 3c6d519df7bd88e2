package velrera

/** The attachments carried by one custom message; [attachment] is what goes out as its JSON. */
class AttachmentList {
    @JvmField
    val attachments = ArrayList<BaseAttachment<*>>()

    val attachment: List<BaseAttachment<*>>
        get() = attachments
}
