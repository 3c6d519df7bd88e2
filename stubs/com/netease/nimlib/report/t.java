// Stand-in for the NetEase IM SDK's com.netease.nimlib.report.t (not served by any registry): the report manager; nothing is sent here, what it is handed is kept.
package com.netease.nimlib.report;

import java.util.ArrayList;
import java.util.List;

public class t {
    public final List<Object> reports = new ArrayList<>();

    public static void abushxwq(t manager, String key) {
        manager.reports.add(key);
    }

    public static void abvzhyku(t manager, com.netease.nimlib.report.model.e event) {
        manager.reports.add(event);
    }

    public static void abzjqhgw(t manager, com.netease.nimlib.report.extension.i extension) {
        manager.reports.add(extension);
    }
}
