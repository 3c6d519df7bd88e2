package com.example.common.utils;

import app.model.NimBroadcastMessageBean;

import com.google.gson.reflect.TypeToken;

/**
 * TypeToken that captures the generic type NimBroadcastMessageBean<?> for Gson parsing.
 */
public final class IMBroadcastMsgManager$BroadcastMsgType extends TypeToken<NimBroadcastMessageBean<?>> {
}
