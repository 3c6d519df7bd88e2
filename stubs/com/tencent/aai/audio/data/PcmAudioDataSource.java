// Stand-in for Tencent real-time speech recognition (com.tencent.aai): a PCM source.
package com.tencent.aai.audio.data;

public interface PcmAudioDataSource {
    int read(short[] audioPcmData, int length);

    void start();

    void stop();
}
