// Stand-in for the Speech SDK's property collection (com.microsoft.cognitiveservices.speech.PropertyCollection;
// see util/EventHandler.java for why the SDK is stood in): only the type the in-tree handler class holds.
package com.microsoft.cognitiveservices.speech;

public class PropertyCollection implements AutoCloseable {
    @Override
    public void close() {
    }
}
