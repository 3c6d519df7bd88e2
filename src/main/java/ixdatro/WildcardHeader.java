/*
 * Header map whose separate value field starts out as "*".
 */
package ixdatro;

public final class WildcardHeader extends HeaderMap implements NamedHeaders {
    public String value = "*";

}
