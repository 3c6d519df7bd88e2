// Stand-in for the Speech SDK's session event (com.microsoft.cognitiveservices.speech.SessionEventArgs; see
// util/EventHandler.java for why the SDK is stood in): only the type the in-tree handler class passes on.
package com.microsoft.cognitiveservices.speech;

public class SessionEventArgs {
}
