/*
 * Serializable wrapper around an IMMessageInfo plus a selected flag that defaults to false. The
 * message constructor calls getMessage() on its argument, so it needs a non-null message.
 */
package com.selrevik.module_main.response;

import app.chat.model.IMMessageInfo;

import java.io.Serializable;
import java.util.Objects;

public class ChatMessageBean implements Serializable {
    public IMMessageInfo message;
    public boolean selected;

    public ChatMessageBean(IMMessageInfo message) {
        this.message = message;
        message.getMessage().getLocalExtension();
    }
    public ChatMessageBean() {
        this.selected = false;
    }

    /**
     * Two beans are equal when their messages are equal, and selected is ignored. hashCode hashes
     * only the message with a fixed 0, so equal beans keep equal hash codes.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            ChatMessageBean imChatMessageInfo = (ChatMessageBean)other;
           return Objects.equals(message,imChatMessageInfo.message);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {

        return Objects.hash(message,0);
    }
}
