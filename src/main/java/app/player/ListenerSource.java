/*
 * Declares no methods; it only ties an implementing class to type T.
 */
package app.player;

public interface ListenerSource<T> {
}
