// Stand-in for the NetEase IM SDK's com.netease.nimlib.abtest.a.d (not served by any registry): a group of an A/B-test experiment.
package com.netease.nimlib.abtest.a;

public class d {
}
