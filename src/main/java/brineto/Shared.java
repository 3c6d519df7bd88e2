/*
 * Exposes one static Registry2 instance, created at class initialization and shared by every
 * reader of Shared.registry.
 */
package brineto;

public abstract class Shared {
    public static final Registry2 registry = new Registry2();
}
