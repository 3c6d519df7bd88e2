// Stand-in for the in-room game SDK (tech.renlefen):  base of its speech-recognition engines: keeps the wanted language and running intent, and the last text recognised.
package tech.renlefen.gip.asr.base;

import android.util.Log;
import java.nio.ByteBuffer;
import tech.renlefen.gip.asr.base.model.InitASRParamModel;

public abstract class BaseRealSudASRImpl {
    protected final InitASRParamModel _paramModel;
    protected String mLanguage;
    protected boolean isIntentRunning;
    protected String mRecognizedText;

    protected BaseRealSudASRImpl(InitASRParamModel paramModel) {
        this._paramModel = paramModel;
    }

    public abstract void pushAudio(ByteBuffer byteBuffer, int size);

    public void startASR(String language) {
        mLanguage = language;
        isIntentRunning = true;
    }

    public void stopASR(boolean intentStop) {
        if (intentStop) isIntentRunning = false;
    }

    public String getRecognizedText() {
        return mRecognizedText;
    }

    protected void onRecognizingResult(String text) {
        mRecognizedText = text;
    }

    protected void displayException(Exception e) {
        Log.e("SudASR", "asr error", e);
    }
}
