package archive.io;

import java.io.InputStream;

public abstract class CountingInputStream extends InputStream {

    private long bytesRead = 0;

    /**
     * Widens to the long overload, so -1 is skipped here too.
     */
    public void count(final int read) {
        count((long) read);
    }

    /**
     * Returns the current number of bytes read from this stream.
     * @return the number of read bytes
     */
    public long getBytesRead() {
        return bytesRead;
    }

    /**
     * Returns the current number of bytes read from this stream.
     * @return the number of read bytes
     * @deprecated Use {@link #getBytesRead()} instead.
     */
    @Deprecated
    public int getCount() {
        // The cast truncates, so counts above Integer.MAX_VALUE wrap around.
        return (int) bytesRead;
    }

    public long getUncompressedCount() {
        return getBytesRead();
    }

    /**
     * Decrements the counter of already read bytes.
     *
     * @param value the value to subtract
     */
    public void pushedBackBytes(final long value) {
        // The result is not checked, so pushing back more than was counted makes the count
        // negative.
        bytesRead -= value;
    }

    public void count(final long read) {
        // -1 is the end-of-stream result of read and adds nothing.
        if (read != -1) {
            bytesRead += read;
        }
    }
}
