// Stand-in for the Speech SDK's recognizer (com.microsoft.cognitiveservices.speech.Recognizer; see
// util/EventHandler.java for why the SDK is stood in). abnsqlrm is the SDK's session-event body under the short
// name the in-tree handler class calls it by; no speech session runs here, so it records nothing.
package com.microsoft.cognitiveservices.speech;

public class Recognizer implements AutoCloseable {
    public static void abnsqlrm(Recognizer recognizer, PropertyCollection properties, Object sender, SessionEventArgs e) {
    }

    @Override
    public void close() {
    }
}
