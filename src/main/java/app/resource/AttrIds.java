/*
 * Holds a single-entry attribute id array as a shared constant.
 */
package app.resource;

public final class AttrIds {
    public static final int[] attrs = {2130969118};
}
