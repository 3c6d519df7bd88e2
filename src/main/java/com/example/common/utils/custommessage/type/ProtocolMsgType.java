/*
 * Fixes BaseUserMsgType's type argument to ChargeBean, adding no members.
 */
package com.example.common.utils.custommessage.type;

import charge.BaseUserMsgType;
import charge.ChargeBean;

public final class ProtocolMsgType extends BaseUserMsgType<ChargeBean> {
}
