package app.buffer;

import com.bumptech.glide.load.data.abvzhyku_2;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Provides a method to rewind a {@link ByteBuffer}.
 */
public class ByteBufferRewinder implements abvzhyku_2 {
  public final ByteBuffer buffer;

  public ByteBufferRewinder(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @Override
  public final void abvqxjzf() {
    // Do nothing.
  }

  /**
   * Each call resets the shared buffer to position 0 and returns it, so a reader starts at the
   * first byte. The limit is not changed.
   */
  @Override
  public final ByteBuffer abzjqhgw() throws IOException {
    // Cast to Buffer so the call binds to Buffer.position(int) on every runtime.
    ((Buffer) buffer).position(0);
    return buffer;
  }

  /**
   * Factory class for producing a ByteBufferRewinder.
   */
  public static class Factory implements abzjqhgw_2 {
    @Override
    public final abvzhyku_2 abvqxjzf(Object someByteBuffer) {
      // Throws ClassCastException for an argument that is not a ByteBuffer.
      return new ByteBufferRewinder((ByteBuffer) someByteBuffer);
    }

    @Override
    public final Class<ByteBuffer> abzjqhgw() {
      return ByteBuffer.class;
    }
  }
}
