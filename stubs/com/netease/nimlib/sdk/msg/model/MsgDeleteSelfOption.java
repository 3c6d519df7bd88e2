// Stand-in for the NetEase IM SDK (NIM): the options of a one-sided message delete.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class MsgDeleteSelfOption implements Serializable {
}
