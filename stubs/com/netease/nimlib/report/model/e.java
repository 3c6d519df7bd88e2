// Stand-in for the NetEase IM SDK's com.netease.nimlib.report.model.e (not served by any registry): a report event.
package com.netease.nimlib.report.model;

public class e {
}
