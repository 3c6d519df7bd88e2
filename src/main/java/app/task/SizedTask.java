/*
 * Base for work that carries a fixed width and height and is notified through onSizeAvailable.
 */
package app.task;

public abstract class SizedTask {
  public final int width;
  public final int height;

  public SizedTask(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public abstract void onSizeAvailable();
}
