// Stand-in for the camera SDK's focus settings (com.ss.android.ttvecamera.TEFocusSettings, part of the RTC SDK,
// not served by any registry): only the type, which the in-tree CameraBase takes in setFocus.
package com.ss.android.ttvecamera;

public class TEFocusSettings {
}
