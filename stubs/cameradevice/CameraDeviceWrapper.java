// Stand-in for the camera SDK's device wrapper (com.ss.android.ttvecamera, part of the RTC SDK, not served by
// any registry), named by the in-tree CameraBase as cameradevice.CameraDeviceWrapper: only the type of
// CameraBase's device field.
package cameradevice;

public class CameraDeviceWrapper {
}
