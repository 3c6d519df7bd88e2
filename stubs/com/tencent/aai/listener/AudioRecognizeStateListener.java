// Stand-in for Tencent real-time speech recognition (com.tencent.aai): recogniser state (the app listens to none of it).
package com.tencent.aai.listener;

public interface AudioRecognizeStateListener {
}
