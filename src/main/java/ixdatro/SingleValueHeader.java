/*
 * Header map with a separate value field that is null until assigned.
 */
package ixdatro;

public final class SingleValueHeader extends HeaderMap implements MutableHeaders {
    public String value;
}
