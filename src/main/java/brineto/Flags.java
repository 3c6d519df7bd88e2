/*
 * Holds two mutable boolean flags, cancelled and isRunning, both starting false.
 */
package brineto;

public final class Flags {
    public boolean cancelled = false;
    public boolean isRunning = false;
}
