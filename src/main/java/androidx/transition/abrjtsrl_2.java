/*
 * Abstract type declaring three methods, returning nothing, a long and a String array, for
 * subclasses to implement.
 */
package androidx.transition;

public abstract class abrjtsrl_2 {
    public abstract void abzjqhgw();

    public abstract long abushxwq();

    public abstract String[] abvqxjzf();
}
