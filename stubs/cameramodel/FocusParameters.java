// Stand-in for the camera SDK's focus parameters (com.ss.android.ttvecamera, part of the RTC SDK, not served by
// any registry), named by the in-tree CameraSettings as cameramodel.FocusParameters: only the type, which
// CameraSettings names as a capability's value class.
package cameramodel;

public class FocusParameters {
}
