/*
 * Member-free marker that extends Headers; MutableHeaders builds on it.
 */
package ixdatro;

public interface ValuedHeaders extends Headers {
}
