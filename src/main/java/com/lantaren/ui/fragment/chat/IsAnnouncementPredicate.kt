/*
 * Stateless singleton predicate that reads kind() once into a local and compares it against the
 * two accepted values.
 */
package com.lantaren.ui.fragment.chat

import velrera.BaseAttachment

/**
 * Matches announcement attachments (kind 10 or 11).
 */
internal object IsAnnouncementPredicate : (BaseAttachment<*>) -> Boolean {
    override fun invoke(attachment: BaseAttachment<*>): Boolean {
        val kind = attachment.kind()
        return kind == 10 || kind == 11
    }
}
