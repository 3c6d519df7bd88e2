/*
 * Exposes one shared, publicly writable array of three fixed int ids.
 */
package app.country;

public final class AttrIds {
    public static final int[] attrs = {2130969494, 2130969495, 2130970037};
}
