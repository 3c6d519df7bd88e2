// Stand-in for the Speech SDK's event handler (com.microsoft.cognitiveservices.speech.util.EventHandler). The
// served client-sdk 1.34.0 lacks the Recognizer and SpeechSynthesizer session-event bodies that the in-tree
// handler class calls, and speech needs Azure's service, so this build uses a stand-in of the SDK.
package com.microsoft.cognitiveservices.speech.util;

public interface EventHandler<T> {
    void onEvent(Object sender, T e);
}
