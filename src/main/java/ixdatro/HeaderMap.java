/*
 * Base for header holders. Names are looked up ignoring case, and a missing name yields an empty
 * string instead of null.
 */
package ixdatro;

import java.util.TreeMap;

public abstract class HeaderMap implements Headers {
    public final TreeMap headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);

    public final String getHeader(String key) {
        var value = headers.get(key);
        return (value != null) ? (String) value : "";
    }
}
