/*
 * Wraps one boolean, fixed at construction, as a passable object.
 */
package app.util;

public final class FlagHolder {
  public final boolean flag;

  public FlagHolder(boolean flag) {
    this.flag = flag;
  }
}
