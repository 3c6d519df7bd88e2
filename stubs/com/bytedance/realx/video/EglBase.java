// Stand-in for the RealX video library's com.bytedance.realx.video.EglBase (not served by any registry): only the Context type the app names.
package com.bytedance.realx.video;

public interface EglBase {
    interface Context {
    }
}
