// Stand-in for the NetEase IM SDK's com.netease.nimlib.abtest.a.b (not served by any registry): an A/B-test experiment.
package com.netease.nimlib.abtest.a;

public class b {
    /** The group this client falls in, once known. */
    public d group;
}
