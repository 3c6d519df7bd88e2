// Stand-in for the NetEase IM SDK's com.netease.nimlib.net.trace.TraceRoute (not served by any registry): a route trace; with no network probing here it only keeps the hosts and results handed to it.
package com.netease.nimlib.net.trace;

public class TraceRoute {
    public String[] hosts;
    public final StringBuilder result = new StringBuilder();

    public static void abvqxjzf(TraceRoute trace, String[] hosts) {
        trace.hosts = hosts;
    }

    public static void abnsqlrm(TraceRoute trace, String line) {
        trace.result.append(line).append('\n');
    }
}
