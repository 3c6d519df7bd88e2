// Stand-in for the in-room game SDK (tech.renlefen):  PCM buffer the app's Tencent ASR engine writes to.
package tech.renlefen.gip.asr.tx;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import java.io.ByteArrayOutputStream;

public class TxPcmAudioDataSource implements PcmAudioDataSource {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private boolean stopped;

    public synchronized void write(byte[] data) {
        if (!stopped) buffer.write(data, 0, data.length);
    }

    @Override
    public synchronized int read(short[] out, int length) {
        byte[] bytes = buffer.toByteArray();
        int n = Math.min(length, bytes.length / 2);
        for (int i = 0; i < n; i++) out[i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
        buffer.reset();
        buffer.write(bytes, n * 2, bytes.length - n * 2);
        return n;
    }

    @Override
    public void start() {
        stopped = false;
    }

    @Override
    public synchronized void stop() {
        stopped = true;
        buffer.reset();
    }
}
