// Stand-in for the camera SDK (com.ss.android.ttvecamera) that the in-tree camera classes use: the capability collector CameraBase sets up.
package com.ss.android.ttvecamera.cameracapabilitycollector;

import java.util.List;

public class TECameraCapabilityCollector {
    public boolean initialized;
    public List<Object> capabilityList;
    public Object typeMap;
}
