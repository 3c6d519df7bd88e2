package app.buffer;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Provides a method to rewind a {@link ByteBuffer}.
 */
public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
  public final ByteBuffer buffer;

  public ByteBufferRewinder(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @Override
  public final void cleanup() {
    // Do nothing.
  }

  /**
   * Each call resets the shared buffer to position 0 and returns it, so a reader starts at the
   * first byte. The limit is not changed.
   */
  @Override
  public final ByteBuffer rewindAndGet() throws IOException {
    // Cast to Buffer so the call binds to Buffer.position(int) on every runtime.
    ((Buffer) buffer).position(0);
    return buffer;
  }

  /**
   * Factory class for producing a ByteBufferRewinder.
   */
  public static class Factory implements DataRewinder.Factory<ByteBuffer> {
    @Override
    public final DataRewinder<ByteBuffer> build(ByteBuffer someByteBuffer) {
      return new ByteBufferRewinder(someByteBuffer);
    }

    @Override
    public final Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }
  }
}
