// Stand-in for the camera SDK (com.ss.android.ttvecamera) that the in-tree camera classes use: the capability collector CameraBase sets up, with the capability and value-kind names CameraCapabilityTypeMap pairs.
package com.ss.android.ttvecamera.cameracapabilitycollector;

import java.util.List;

public class TECameraCapabilityCollector {
    public boolean initialized;
    public List<Object> capabilityList;
    public Object typeMap;

    public enum Capability {
        DEPTH_OUTPUT, PREVIEW_SIZE, FPS_RANGE, MANUAL_3A, HIGH_SPEED_VIDEO_FPS_RANGE, SUPPORT_APERTURES,
        LOGICAL_MULTI_CAMERA, SUPPORT_EXTENSIONS, FRONT_BACK_MULTICAM_COMBOS
    }

    public enum DataType {
        STRING
    }
}
