// Stand-in for the NetEase IM SDK's com.netease.nimlib.o.f (not served by any registry): holds the one-value converter that the app's merged callback classes implement, and a(list, separator), which joins texts.
package com.netease.nimlib.o;

public final class f {
    /** Converts one value into another. */
    public interface a {
        Object transform(Object input);
    }

    /** The converter behind transform's type 1: gives the input's text form. */
    public static Object abzjqhgw(Object input) {
        return String.valueOf(input);
    }

    /** Joins the texts with the separator between them. */
    public static String a(java.util.List<String> texts, String separator) {
        return String.join(separator, texts);
    }
}
