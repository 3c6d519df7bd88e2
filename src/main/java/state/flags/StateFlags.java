/*
 * Three independent boolean flags, each false until set.
 */
package state.flags;

public final class StateFlags {
    public boolean dirty;
    public boolean locked;
    public boolean visible;
}
