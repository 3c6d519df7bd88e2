/*
 * Fixes BaseUserMsgType's type argument to CrystalUserMsgBean and adds no members.
 */
package com.example.common.utils.custommessage.type;

import com.example.common.utils.custommessage.bean.CrystalUserMsgBean;
import charge.BaseUserMsgType;

public final class CrystalUserMsgType extends BaseUserMsgType<CrystalUserMsgBean> {
}
