/*
 * Empty final class with only a no-argument constructor and no state.
 */
package app.download;

public final class Marker {
    public Marker() {
    }
}
