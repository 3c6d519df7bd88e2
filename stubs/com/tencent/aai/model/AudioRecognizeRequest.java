// Stand-in for Tencent real-time speech recognition (com.tencent.aai): a recognition request.
package com.tencent.aai.model;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import java.util.HashMap;
import java.util.Map;

public class AudioRecognizeRequest {
    public final PcmAudioDataSource dataSource;
    public final String engineModelType;
    public final String hotWordId;
    public final Map<String, String> apiParams;
    public final int filterDirty, filterModal, filterPunc, convertNumMode, needVad;

    private AudioRecognizeRequest(Builder b) {
        dataSource = b.dataSource;
        engineModelType = b.engineModelType;
        hotWordId = b.hotWordId;
        apiParams = b.apiParams;
        filterDirty = b.filterDirty;
        filterModal = b.filterModal;
        filterPunc = b.filterPunc;
        convertNumMode = b.convertNumMode;
        needVad = b.needVad;
    }

    public static class Builder {
        private PcmAudioDataSource dataSource;
        private String engineModelType;
        private String hotWordId;
        private final Map<String, String> apiParams = new HashMap<>();
        private int filterDirty, filterModal, filterPunc, convertNumMode, needVad;

        public Builder pcmAudioDataSource(PcmAudioDataSource source) {
            dataSource = source;
            return this;
        }

        public Builder setEngineModelType(String type) {
            engineModelType = type;
            return this;
        }

        public Builder setApiParam(String key, String value) {
            apiParams.put(key, value);
            return this;
        }

        public Builder setHotWordId(String id) {
            hotWordId = id;
            return this;
        }

        public Builder setFilterDirty(int v) {
            filterDirty = v;
            return this;
        }

        public Builder setFilterModal(int v) {
            filterModal = v;
            return this;
        }

        public Builder setFilterPunc(int v) {
            filterPunc = v;
            return this;
        }

        public Builder setConvert_num_mode(int v) {
            convertNumMode = v;
            return this;
        }

        public Builder setNeedvad(int v) {
            needVad = v;
            return this;
        }

        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest(this);
        }
    }
}
