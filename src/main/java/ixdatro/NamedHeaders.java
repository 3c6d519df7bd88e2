/*
 * Member-free marker that extends Headers; WildcardHeader implements it.
 */
package ixdatro;

public interface NamedHeaders extends Headers {
}
