/*
 * Adapts the EventHandler callback to a static handler on one of two classes. An int fixed at
 * construction picks the class, and the stored object and property collection are passed along
 * with every event.
 */
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.util.EventHandler;

public final class abzjqhgw_2 implements EventHandler {
  public final AutoCloseable abushxwq;
  public final PropertyCollection abvqxjzf;
  public final int abzjqhgw;

  public abzjqhgw_2(final AutoCloseable closeable, final PropertyCollection collection, final int kind) {
    this.abzjqhgw = kind;
    this.abushxwq = closeable;
    this.abvqxjzf = collection;
  }

  @Override
  public final void onEvent(final Object src, final Object arg) {
    // kind 0 forwards to a Recognizer, any other kind to a SpeechSynthesizer
    switch (abzjqhgw) {
      // Both the stored object and the event argument are cast, so an object that does not match
      // its kind throws ClassCastException only when an event arrives.
      case 0: Recognizer.abnsqlrm((Recognizer) abushxwq, abvqxjzf, src, (SessionEventArgs) arg); return;
      default: SpeechSynthesizer.abnsqlrm((SpeechSynthesizer) abushxwq, abvqxjzf, src, (SessionEventArgs) arg); return;
    }
  }
}
