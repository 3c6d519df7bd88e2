package listener;

/**
 * A callback a listener registry holds and can remove again.
 */
public interface ListenerCallback {
}
