// Stand-in for the camera SDK's frame-rate range (com.ss.android.ttvecamera, part of the RTC SDK, not served by
// any registry), named by the in-tree CameraSettings as cameramodel.FpsRange: a lowest and a highest rate.
package cameramodel;

public class FpsRange {
    public int min;
    public int max;

    public FpsRange(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
