/*
 * Streams PCM audio pushed by the caller into a cloud speech recognizer through AAIClient, and
 * passes partial and segment text to onRecognizingResult. Recognition starts lazily: pushAudio
 * schedules a single start task once audio arrives while isIntentRunning is set, and startASR then
 * hands client setup to a single-thread executor. Client setup and teardown share that executor,
 * so a stop queued after a start always runs after it. The flags isRunning, isHavePcmData and
 * isErrorStop, plus the current data source and client, carry state between these paths. A failure
 * stops the session and makes the next audio-triggered restart wait 5000 ms.
 */
package tech.renlefen.gip.asr.tx;

import android.text.TextUtils;

import com.tencent.aai.AAIClient;
import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tech.renlefen.gip.asr.base.BaseRealSudASRImpl;
import tech.renlefen.gip.asr.base.model.InitASRParamModel;
import tech.renlefen.gip.base.ThreadUtils;
import tech.renlefen.gip.core.TccRtssCfg;
import tech.renlefen.gip.logger.SudLogger;
import tech.renlefen.logger.LogUtils;

public class TxRealSudASRImpl extends BaseRealSudASRImpl {
    private static final String FILE_TAG = "TxRealSudASRImpl";
    /**
     * Log tag for the console logger: "SudGIP " followed by the runtime class's simple name, so a
     * subclass would log under its own name.
     */
    private final String _TAG = "SudGIP ".concat(getClass().getSimpleName());

    /**
     * One worker thread runs every client start and stop task in submission order, so setup and
     * teardown of AAIClient never overlap.
     */
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    /**
     * Supplies app id, credentials, hotwords and the language-to-engine map; it may be null, which
     * paramsAvailable rejects before any client is built.
     */
    private final TccRtssCfg mTccRtssCfg;

    /**
     * Stores the config as given, possibly null, and logs the initialisation.
     */
    public TxRealSudASRImpl(InitASRParamModel paramModel, TccRtssCfg tccRtssCfg) {
        super(paramModel);
        this.mTccRtssCfg = tccRtssCfg;
        String content1 = "tcc asr init:";
        LogUtils.file(FILE_TAG, content1);
        SudLogger.d(_TAG, content1);
        String content2 = "SudASRVersion.kVersionAlias:v1.6.7.1286";
        LogUtils.file(FILE_TAG, content2);
    }

    /**
     * Stops and drops any previous source before creating the new one, so at most one source
     * exists: the one handed to the latest request.
     */
    private PcmAudioDataSource createPcmAudioDataSource() {
        releasePcmAudioDataSource();
        mTxPcmAudioDataSource = new TxPcmAudioDataSource();
        return mTxPcmAudioDataSource;
    }

    /**
     * Set when a start is handed to the executor and cleared by stopASR; it guards against
     * starting twice and tells pushAudio whether a restart is needed.
     */
    private boolean isRunning = false;

    /**
     * Looks up the engine type for language in the config map. A null language, config or map, or
     * a missing or empty entry, falls back to "16k_zh". Example: language "en" with a map holding
     * only "zh" yields "16k_zh".
     */
    private String getEngineModelType(String language) {
        String engineModelType = null;
        if (language != null && mTccRtssCfg != null && mTccRtssCfg.engine_model_type != null) {
            engineModelType = mTccRtssCfg.engine_model_type.get(language);
        }
        if (TextUtils.isEmpty(engineModelType)) {
            engineModelType = "16k_zh";
        }
        String content = "engineModelType:" + engineModelType;
        LogUtils.file(FILE_TAG, content);
        SudLogger.d(_TAG, content);
        return engineModelType;
    }

    /**
     * Runs on the executor as the last teardown step; a null client means nothing was started or
     * it was already cancelled, so it does nothing.
     */
    private void runStopAudioRecognize() {
        if (mAAIClient != null) {
            mAAIClient.cancelAudioRecognize();
            mAAIClient = null;
            String content = "Continuous recognition stopped.";
            LogUtils.file(FILE_TAG, content);
            SudLogger.d(_TAG, content);
        }
    }

    /**
     * Only the config object, secret_id and secret_key are checked; app_id and the hotword fields
     * are used as they are.
     */
    private boolean paramsAvailable() {
        if (mTccRtssCfg == null) {
            String content = "mTccRtssCfg can not be empty";
            SudLogger.d(_TAG, content);
            LogUtils.file(FILE_TAG, content);
            return false;
        } else if (TextUtils.isEmpty(mTccRtssCfg.secret_id) || TextUtils.isEmpty(mTccRtssCfg.secret_key)) {
            String content = "secret_id and secret_key can not be empty";
            SudLogger.d(_TAG, content);
            LogUtils.file(FILE_TAG, content);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Set by onFailure. The next audio-triggered start consumes it and is posted with a 5000 ms
     * delay instead of at once.
     */
    private boolean isErrorStop;

    /**
     * Marks that audio arrived for the current session. startASR only starts when it is set and
     * stopASR clears it, so a session begins only after real audio.
     */
    private boolean isHavePcmData;
    /**
     * Pending start task; it is non-null while one is queued, so a burst of pushAudio calls
     * schedules just one start.
     */
    private Runnable pcmTriggerStartAsrTask;

    /** The queued start task's work: starts recognition in impl's language and frees the slot. */
    public static void abzjqhgw(TxRealSudASRImpl impl) {
        impl.startASR(impl.mLanguage);
        impl.pcmTriggerStartAsrTask = null;
    }

    @Override
    public void pushAudio(ByteBuffer byteBuffer, int size) {
        // Null buffers and non-positive sizes are ignored entirely: they neither trigger a start
        // nor write data.
        if (byteBuffer != null && size > 0) {
            // Audio arriving while a session is wanted but no recognizer is running triggers the
            // lazy start.
            if (!isRunning && isIntentRunning) {
                isHavePcmData = true;
                if (pcmTriggerStartAsrTask == null) {
                    pcmTriggerStartAsrTask = new Runnable() {
                        @Override
                        public void run() {
                            startASR(mLanguage);
                            pcmTriggerStartAsrTask = null;
                        }
                    };
                    // The flag is reset here, so only the first restart after each failure is
                    // delayed.
                    if (isErrorStop) {
                        isErrorStop = false;
                        ThreadUtils.postDelayedUITask(pcmTriggerStartAsrTask, 5000L);
                    } else {
                        ThreadUtils.postUITask(pcmTriggerStartAsrTask);
                    }
                }
            }
            // Chunks arriving before startAudioRecognize has created a source, or after stopASR
            // released it, are dropped.
            if (mTxPcmAudioDataSource != null) {
                try {
                    // Copies size bytes from the buffer's current position. If fewer remain, get
                    // throws BufferUnderflowException, which is swallowed and the chunk dropped;
                    // for example, size 640 with 320 bytes remaining writes nothing.
                    byte[] data = new byte[size];
                    byteBuffer.get(data, 0, size);
                    mTxPcmAudioDataSource.write(data);
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public void startASR(String language) {
        // The base call runs first. The start proceeds only if nothing is running and audio has
        // already been pushed; otherwise pushAudio's task calls back here later.
        super.startASR(language);
        String content1 = "startASR:" + language + " currentIsRunning:" + isRunning + " isHavePcmData:" + isHavePcmData;
        LogUtils.file(FILE_TAG, content1);
        SudLogger.d(_TAG, content1);
        if (!isRunning && isHavePcmData) {
            isRunning = true;
            try {
                // Client setup runs on the worker thread; an executor rejection is passed to
                // displayException.
                mExecutorService.execute(() -> startAudioRecognize(language));
            } catch (Exception e) {
                displayException(e);
            }
        }
    }

    private TxPcmAudioDataSource mTxPcmAudioDataSource;
    private AAIClient mAAIClient;

    /**
     * Builds a fresh AAIClient and request for each start; any earlier client is cancelled before
     * being replaced.
     */
    private void startAudioRecognize(String language) {
        if (!paramsAvailable()) {
            return;
        }
        if (mAAIClient != null) {
            mAAIClient.cancelAudioRecognize();
        }
        mAAIClient = new AAIClient(_paramModel.context, mTccRtssCfg.app_id, 0, mTccRtssCfg.secret_id, new LocalCredentialProvider(mTccRtssCfg.secret_key));
        AudioRecognizeRequest.Builder builder = new AudioRecognizeRequest.Builder();
        // The hotword list and id are each sent only when non-empty.
        if (!TextUtils.isEmpty(mTccRtssCfg.hotword_list)) {
            builder.setApiParam("hotword_list", mTccRtssCfg.hotword_list);
        }
        if (!TextUtils.isEmpty(mTccRtssCfg.hotword_id)) {
            builder.setHotWordId(mTccRtssCfg.hotword_id);
        }
        // The request reads audio from a new data source, which pushAudio then writes into.
        final AudioRecognizeRequest audioRecognizeRequest = builder.pcmAudioDataSource(createPcmAudioDataSource())
                .setEngineModelType(getEngineModelType(language))
                .setFilterDirty(0)
                .setFilterModal(0)
                .setFilterPunc(0)
                .setConvert_num_mode(1)
                .setNeedvad(1)
                .build();
        final AudioRecognizeResultListener resultListener = new AudioRecognizeResultListener() {
            @Override
            public void onSliceSuccess(AudioRecognizeRequest audioRecognizeRequest, AudioRecognizeResult result, int seq) {
                // Slice and segment results take the same path: the text is posted through
                // ThreadUtils.postUITask and passed to onRecognizingResult. Null results or null
                // text are skipped.
                if (result != null && result.getText() != null) {
                    String text = result.getText();
                    ThreadUtils.postUITask(() -> {
                        String content = "onSliceSuccess:" + text;
                        LogUtils.file(FILE_TAG, content);
                        SudLogger.d(_TAG, "onSliceSuccess: " + text);
                        onRecognizingResult(text);
                    });
                }
            }

            @Override
            public void onSegmentSuccess(AudioRecognizeRequest audioRecognizeRequest, AudioRecognizeResult result, int seq) {
                if (result != null && result.getText() != null) {
                    String text = result.getText();
                    ThreadUtils.postUITask(() -> {
                        String content = "onSegmentSuccess:" + text;
                        LogUtils.file(FILE_TAG, content);
                        SudLogger.d(_TAG, "onSegmentSuccess: " + text);
                        onRecognizingResult(text);
                    });
                }
            }

            // The final aggregated result is ignored; callers only see slice and segment text.
            @Override
            public void onSuccess(AudioRecognizeRequest audioRecognizeRequest, String result) {
            }

            @Override
            public void onFailure(final AudioRecognizeRequest audioRecognizeRequest, final ClientException clientException, final ServerException serverException, final String response) {
                ThreadUtils.postUITask(() -> {
                    String content = "tcc asr onFailure";
                    LogUtils.file(FILE_TAG, content);
                    SudLogger.d(_TAG, content);

                    // Marked before stopping so the next audio-triggered restart is posted with a
                    // delay; false is passed as intentStop, unlike a caller-requested stop.
                    isErrorStop = true;
                    stopASR(false);

                    if (clientException != null) {
                        String content1 = "tcc asr onFailure clientException：" + clientException;
                        LogUtils.file(FILE_TAG, content1);
                        SudLogger.d(_TAG, content1);
                    }
                    if (serverException != null) {
                        String content2 = "tcc asr onFailure serverException：" + serverException;
                        LogUtils.file(FILE_TAG, content2);
                        SudLogger.d(_TAG, content2);
                    }
                    if (response != null) {
                        String content3 = "tcc asr onFailure response：" + response;
                        LogUtils.file(FILE_TAG, content3);
                        SudLogger.d(_TAG, content3);
                    }
                });
            }
        };
        final AudioRecognizeConfiguration audioRecognizeConfiguration = new AudioRecognizeConfiguration.Builder()
                .setSilentDetectTimeOut(false)
                .audioFlowSilenceTimeOut(5000)
                .minVolumeCallbackTime(80)
                .build();
        final SimpleAudioRecognizeStateListener stateListener = new SimpleAudioRecognizeStateListener();

        // The success log follows the start call only; failures are reported later through
        // onFailure.
        mAAIClient.startAudioRecognize(audioRecognizeRequest, resultListener, stateListener, audioRecognizeConfiguration);
        String content = "recognize success ";
        LogUtils.file(FILE_TAG, content);
        SudLogger.d(_TAG, content);
    }

    @Override
    public void stopASR(boolean intentStop) {
        super.stopASR(intentStop);
        // Cleared even when nothing is running, so any later start needs fresh audio first.
        isHavePcmData = false;
        String content = "stopASR currentIsRunning:" + isRunning;
        LogUtils.file(FILE_TAG, content);
        SudLogger.d(_TAG, content);
        if (isRunning) {
            isRunning = false;
            {
                // Released at once on the calling thread so pushAudio stops writing immediately.
                // It is released again on the executor because a start queued ahead of this task
                // may have created a new source by then, and the client is cancelled there too.
                releasePcmAudioDataSource();
                mExecutorService.execute(() -> {
                    releasePcmAudioDataSource();
                    runStopAudioRecognize();
                });
            }
        }
    }

    /**
     * Stops the current source and clears the field; does nothing when none exists.
     */
    private void releasePcmAudioDataSource() {
        if (mTxPcmAudioDataSource != null) {
            mTxPcmAudioDataSource.stop();
            mTxPcmAudioDataSource = null;
        }
    }

}
