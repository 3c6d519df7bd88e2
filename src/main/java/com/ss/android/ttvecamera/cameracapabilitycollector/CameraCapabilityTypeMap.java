/*
 * During class initialization, fills a map that pairs camera capabilities with the data type of
 * their collected value. The class declares no other members.
 */
package com.ss.android.ttvecamera.cameracapabilitycollector;

import java.util.HashMap;
import java.util.Map;

public class CameraCapabilityTypeMap {

    static {
        // Built locally and not kept after class initialization.
        Map<TECameraCapabilityCollector.Capability, TECameraCapabilityCollector.DataType>
                CCM = new HashMap<>();
        // All nine keys are distinct, so the map ends with nine entries, and each one maps to
        // DataType.STRING.
        CCM.put(TECameraCapabilityCollector.Capability.DEPTH_OUTPUT, TECameraCapabilityCollector.DataType.STRING);
        CCM.put(TECameraCapabilityCollector.Capability.PREVIEW_SIZE, TECameraCapabilityCollector.DataType.STRING);
        CCM.put(TECameraCapabilityCollector.Capability.FPS_RANGE, TECameraCapabilityCollector.DataType.STRING);
        CCM.put(TECameraCapabilityCollector.Capability.MANUAL_3A, TECameraCapabilityCollector.DataType.STRING);
        CCM.put(TECameraCapabilityCollector.Capability.HIGH_SPEED_VIDEO_FPS_RANGE, TECameraCapabilityCollector.DataType.STRING);
        CCM.put(TECameraCapabilityCollector.Capability.SUPPORT_APERTURES, TECameraCapabilityCollector.DataType.STRING);
        CCM.put(TECameraCapabilityCollector.Capability.LOGICAL_MULTI_CAMERA, TECameraCapabilityCollector.DataType.STRING);
        CCM.put(TECameraCapabilityCollector.Capability.SUPPORT_EXTENSIONS, TECameraCapabilityCollector.DataType.STRING);
        // A new capability needs one more put with its DataType here. Because the map is a
        // HashMap, insertion order is not kept.
        CCM.put(TECameraCapabilityCollector.Capability.FRONT_BACK_MULTICAM_COMBOS, TECameraCapabilityCollector.DataType.STRING);
    }


}
