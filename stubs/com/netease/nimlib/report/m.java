// Stand-in for the NetEase IM SDK's com.netease.nimlib.report.m (not served by any registry): an event reporter; nothing is sent here, the last event is kept.
package com.netease.nimlib.report;

public class m {
    public String last;

    public static void abushxwq(m reporter, String event) {
        reporter.last = event;
    }
}
