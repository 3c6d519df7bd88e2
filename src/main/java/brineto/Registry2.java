/*
 * Holds one untyped HashMap, created with the object and never replaced.
 */
package brineto;

import java.util.HashMap;

public final class Registry2 {
    public final HashMap entries = new HashMap();
}
