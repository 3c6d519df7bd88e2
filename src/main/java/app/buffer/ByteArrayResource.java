package app.buffer;

import app.camerautil.ApmUtils;

import com.bumptech.glide.load.engine.Resource;

/**
 * Byte array resource has no recycle action as there is nothing to recycle.
 */
public class ByteArrayResource implements Resource<byte[]> {

  public final byte[] data;

  /**
   * Fails on a null array, so getSize() can read data.length with no null check. The array is kept
   * as given, not copied.
   */
  public ByteArrayResource(byte[] data) {
    ApmUtils.checkNotNull(data, "Argument must not be null");
    this.data = data;
  }

  @Override
  public final Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  @Override
  public final byte[] get() {
    return data;
  }

  @Override
  public final int getSize() {
    return data.length;
  }

  @Override
  public final void recycle() {
    // Do nothing.
  }
}
