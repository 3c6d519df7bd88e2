// Stand-in for the camera SDK's algorithm callbacks (com.ss.android.ttvecamera.cameraalgorithm, part of the RTC
// SDK, not served by any registry), named by the in-tree TECameraAlgorithmParam as algorithm.AlgorithmCallbacks:
// only the type of its process listener field.
package algorithm;

public class AlgorithmCallbacks {
    public interface ProcessListener {
    }
}
