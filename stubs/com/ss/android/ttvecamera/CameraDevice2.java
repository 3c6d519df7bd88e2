// Stand-in for the camera SDK's camera2 device class (com.ss.android.ttvecamera.CameraDevice2, part of the RTC
// SDK, not served by any registry): only the type, which the in-tree preview task hands to the server.
package com.ss.android.ttvecamera;

public class CameraDevice2 {
}
