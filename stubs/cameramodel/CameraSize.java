// Stand-in for the camera SDK's size class (com.ss.android.ttvecamera, part of the RTC SDK, not served by any
// registry), named by the in-tree CameraSettings as cameramodel.CameraSize: a width and a height.
package cameramodel;

public class CameraSize {
    public int width;
    public int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
