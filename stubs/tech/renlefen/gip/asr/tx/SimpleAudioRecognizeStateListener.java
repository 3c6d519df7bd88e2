// Stand-in for the in-room game SDK (tech.renlefen):  no-op recogniser state listener.
package tech.renlefen.gip.asr.tx;

import com.tencent.aai.listener.AudioRecognizeStateListener;

public class SimpleAudioRecognizeStateListener implements AudioRecognizeStateListener {
}
