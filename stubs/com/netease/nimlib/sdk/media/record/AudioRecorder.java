// Stand-in for the NetEase IM SDK (NIM): audio recorder; there is no microphone here, so it writes an empty file and times the take.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.SystemClock;
import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private File file;
    private long startedAt;
    private boolean recording;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (recording) return;
        callback.onRecordReady();
        try {
            File dir = new File(context.getCacheDir(), "nim/audio");
            dir.mkdirs();
            file = new File(dir, System.currentTimeMillis() + recordType.getFileSuffix());
            file.createNewFile();
        } catch (IOException e) {
            callback.onRecordFail();
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        recording = true;
        callback.onRecordStart(file, recordType);
    }

    public void completeRecord(boolean cancel) {
        if (!recording) return;
        recording = false;
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
        } else {
            // Past the maximum duration this stub only caps the reported length and never calls
            // onRecordReachedMaxTime, which the SDK calls when a take reaches its limit.
            long length = Math.min(SystemClock.elapsedRealtime() - startedAt, maxDuration * 1000L);
            callback.onRecordSuccess(file, length, recordType);
        }
    }

    public void handleEndRecord(boolean success, int duration) {
        completeRecord(!success);
    }

    public boolean isRecording() {
        return recording;
    }
}
