// Stand-in for Tencent real-time speech recognition (com.tencent.aai): recogniser settings.
package com.tencent.aai.model;

public class AudioRecognizeConfiguration {
    public final boolean silentDetectTimeOut;
    public final int audioFlowSilenceTimeOut;
    public final int minVolumeCallbackTime;

    private AudioRecognizeConfiguration(Builder b) {
        silentDetectTimeOut = b.silentDetectTimeOut;
        audioFlowSilenceTimeOut = b.audioFlowSilenceTimeOut;
        minVolumeCallbackTime = b.minVolumeCallbackTime;
    }

    public static class Builder {
        private boolean silentDetectTimeOut = true;
        private int audioFlowSilenceTimeOut;
        private int minVolumeCallbackTime;

        public Builder setSilentDetectTimeOut(boolean v) {
            silentDetectTimeOut = v;
            return this;
        }

        public Builder audioFlowSilenceTimeOut(int v) {
            audioFlowSilenceTimeOut = v;
            return this;
        }

        public Builder minVolumeCallbackTime(int v) {
            minVolumeCallbackTime = v;
            return this;
        }

        public AudioRecognizeConfiguration build() {
            return new AudioRecognizeConfiguration(this);
        }
    }
}
