// Stand-in for the NetEase IM SDK's com.netease.nimlib.report.extension.i (not served by any registry): a report extension.
package com.netease.nimlib.report.extension;

public class i {
}
