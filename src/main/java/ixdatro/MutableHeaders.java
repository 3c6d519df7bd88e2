/*
 * Member-free interface that joins Headers and ValuedHeaders into one type.
 */
package ixdatro;

public interface MutableHeaders extends Headers, ValuedHeaders {
}
