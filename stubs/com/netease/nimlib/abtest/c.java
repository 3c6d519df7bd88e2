// Stand-in for the NetEase IM SDK's com.netease.nimlib.abtest.c (not served by any registry): the A/B-test config client; it keeps the last config response and pairs experiments with their groups.
package com.netease.nimlib.abtest;

import com.netease.nimlib.abtest.a.b;
import com.netease.nimlib.abtest.a.d;

public class c {
    public String response;
    public int code;
    public Throwable error;

    /** Keeps the config request's response, code and error. */
    public static void abnsqlrm(c client, String response, int code, Throwable throwable) {
        client.response = response;
        client.code = code;
        client.error = throwable;
    }

    /** Gives the experiment its group and returns it. */
    public static Object abvzhyku(b experiment, d group) {
        experiment.group = group;
        return experiment;
    }

    /** Picks the group for a config; with no A/B tests here the group is given back unchanged. */
    public static Object abvqxjzf(boolean[] flags, long[] first, long[] last, d group) {
        return group;
    }
}
