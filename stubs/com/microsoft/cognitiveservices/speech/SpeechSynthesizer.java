// Stand-in for the Speech SDK's synthesizer (com.microsoft.cognitiveservices.speech.SpeechSynthesizer; see
// util/EventHandler.java for why the SDK is stood in). abnsqlrm is the SDK's session-event body under the short
// name the in-tree handler class calls it by; no speech session runs here, so it records nothing.
package com.microsoft.cognitiveservices.speech;

public class SpeechSynthesizer implements AutoCloseable {
    public static void abnsqlrm(SpeechSynthesizer synthesizer, PropertyCollection properties, Object sender, SessionEventArgs e) {
    }

    @Override
    public void close() {
    }
}
