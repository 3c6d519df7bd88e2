/*
 * Empty final subclass of Gson's TypeToken, extended as a raw type.
 */
package com.example.common.utils.domain;

import com.google.gson.reflect.TypeToken;

public final class UserMsgTypeToken extends TypeToken {
}
