/*
 * Marker interface with no members, extended by the header types here.
 */
package ixdatro;

public interface Headers {
}
