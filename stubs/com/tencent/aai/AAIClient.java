// Stand-in for Tencent real-time speech recognition (com.tencent.aai): the client. The recognition service can't be reached here, so a started recognition ends in onFailure with a ClientException.
package com.tencent.aai;

import android.content.Context;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;

public class AAIClient {
    public static final int ERROR_NO_SERVICE = -1;
    private AudioRecognizeRequest running;

    public AAIClient(Context context, int appId, int projectId, String secretId, LocalCredentialProvider provider) {
    }

    public void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                    AudioRecognizeStateListener stateListener, AudioRecognizeConfiguration configuration) {
        running = request;
        if (request.dataSource != null) request.dataSource.start();
        // Unlike the real SDK, which streams the source's audio to the service and reports
        // recognised text, this stub reports failure at once, before returning, and ignores
        // stateListener and configuration.
        resultListener.onFailure(request, new ClientException(ERROR_NO_SERVICE, "speech recognition service not reachable"),
                null, null);
    }

    public boolean cancelAudioRecognize() {
        if (running == null) return false;
        if (running.dataSource != null) running.dataSource.stop();
        running = null;
        return true;
    }
}
