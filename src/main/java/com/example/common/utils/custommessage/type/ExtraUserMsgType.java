/*
 * Fixes BaseUserMsgType's type argument to ExtraUserInfo, adding no members.
 */
package com.example.common.utils.custommessage.type;

import model.ExtraUserInfo;
import charge.BaseUserMsgType;

public final class ExtraUserMsgType extends BaseUserMsgType<ExtraUserInfo> {
}
