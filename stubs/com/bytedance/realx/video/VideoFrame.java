// Stand-in for the RealX video library's com.bytedance.realx.video.VideoFrame (not served by any registry): a video frame handed to a wrapper.
package com.bytedance.realx.video;

public class VideoFrame {
}
