/*
 * Mutable holder for one camera's configuration: string camera ids, numeric id, frame-rate range,
 * preview and picture sizes, facing, rotation, mode flags and a shared extras Bundle, plus several
 * fixed final values. Constructors set the context and, depending on the overload, the id, the
 * preview width and height, and the recording flag; every other field keeps its initializer value.
 * Three nested types ride along: ZoomCallback, through which zoom changes and zoom support are
 * reported; CapabilityKeys, a static table naming the capability keys and the value class each one
 * takes; and ExposureCompensationInfo, which holds the exposure range and decides whether it can
 * be used.
 */
package com.ss.android.ttvecamera;

import cameramodel.CameraSize;
import cameramodel.FocusParameters;
import cameramodel.FpsRange;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CameraSettings {
    public final Context appContext;
    /**
     * Also the key CameraBase.getCameraExtras uses for its per-camera bundles, so changing it
     * switches which bundle is returned.
     */
    public String logicalCameraId = "0";
    public String physicalCameraId = "-1";

    public int id = 1;
    /**
     * Defaults to a range of 7 to 30 until a caller replaces it.
     */
    public FpsRange fpsRange = new FpsRange(7, 30);
    public final boolean enabled = true;
    public int lastSetIndex = -1;
    public final float zoomScale = 1.0f;
    public final float minZoom = -1.0f;
    public final float maxZoom = -1.0f;
    public final float zoomRatio = -1.0f;
    public int facing = 0;
    public int rotation = 0;
    public boolean specialMode;
    public boolean videoStabilization = false;
    public boolean antiShakeEnabled = false;
    public boolean mirrored = false;
    /**
     * Each instance gets its own CameraSize object here, so the constructors below can change its
     * width and height without touching other settings objects.
     */
    public CameraSize previewSize = new CameraSize(1280, 720);
    public CameraSize pictureSize = new CameraSize(1920, 1080);

    {
        // This size is created but never kept.
        new CameraSize(1920, 1080);
    }

    public final int previewFormat = 17;
    public final int previewFrames = 1;
    public final int burstCount = 1;
    public int sceneMode = 0;
    public boolean recordingMode = false;
    public boolean autoFocus = true;
    public boolean torchEnabled = false;
    public final Bundle extras = new Bundle();
    public final ExposureCompensationInfo exposureInfo = new ExposureCompensationInfo();

    public interface ZoomCallback {
        boolean enableSmooth();

        void onChange(int type, float zoom, boolean smooth);

        void onZoomSupport(int type, boolean supported, boolean smoothSupported, float maxZoom, List<Integer> ratios);
    }

    public CameraSettings(Context context) {
        this.appContext = context;
    }

    public CameraSettings(Context context, int id) {
        this.appContext = context;
        this.id = id;
    }

    public CameraSettings(Context context, int id, int width, int height) {
        this.appContext = context;
        this.id = id;
        // Changes the existing size object in place instead of replacing it; with width 1920 and
        // height 1080 the preview becomes 1920x1080 and pictureSize is left unchanged.
        CameraSize cameraSize = this.previewSize;
        cameraSize.width = width;
        cameraSize.height = height;
    }

    public CameraSettings(Context context, int id, int reserved, int reservedExtra, int width, int height) {
        // Delegates with recordingMode false; the two values between id and width are passed along
        // unchanged.
        this(context, id, reserved, reservedExtra, width, height, false);
    }

    // The third and fourth values are not used.
    public CameraSettings(Context context, int id, int reserved, int reservedExtra, int width, int height, boolean recordingMode) {
        // Sets the same fields as the four-argument constructor, plus recordingMode.
        this.appContext = context;
        this.id = id;
        CameraSize cameraSize = this.previewSize;
        cameraSize.width = width;
        cameraSize.height = height;
        this.recordingMode = recordingMode;
    }

    public static final class CapabilityKeys {
        /**
         * Maps each capability key name to the class its value is expected to have; a key not
         * listed here returns null from get.
         */
        public static final HashMap<String, Class> supportedKeyTypes;

        static {
            HashMap<String, Class> hashMap = new HashMap<>();
            // Assigned before it is filled, but the whole block runs during class initialization,
            // so other classes only ever see the complete table.
            supportedKeyTypes = hashMap;
            hashMap.put("facing", Integer.class);
            hashMap.put("device_support_wide_angle_mode", Integer.class);
            hashMap.put("device_support_antishake_mode", Integer.class);
            hashMap.put("device_support_ai_night_video", Integer.class);
            hashMap.put("support_light_soft", Boolean.class);
            hashMap.put("device_support_wide_angle", Boolean.class);
            hashMap.put("device_support_anti_shake", Boolean.class);
            hashMap.put("device_support_camera", Boolean.class);
            hashMap.put("device_wide_angle_camera_id", String.class);
            hashMap.put("support_wide_angle", Boolean.class);
            hashMap.put("support_telephoto", Boolean.class);
            hashMap.put("support_body_beauty", Boolean.class);
            hashMap.put("support_anti_shake", Boolean.class);
            hashMap.put("support_fps_480", Boolean.class);
            hashMap.put("support_fps_120", Boolean.class);
            hashMap.put("support_fps_60", Boolean.class);
            // List entries are recorded only as ArrayList; the element type of these lists is not
            // kept in the table.
            hashMap.put("support_preview_sizes", ArrayList.class);
            hashMap.put("support_picture_sizes", ArrayList.class);
            hashMap.put("camera_preview_size", CameraSize.class);
            hashMap.put("camera_focus_parameters", FocusParameters.class);
            hashMap.put("camera_torch_supported", Boolean.class);
            hashMap.put("support_video_sizes", ArrayList.class);
            hashMap.put("camera_support_fps_range", ArrayList.class);
            hashMap.put("device_should_use_shader_zoom", Boolean.class);
            hashMap.put("device_support_multicamera_zoom", Boolean.class);
        }
    }

    public static class ExposureCompensationInfo {
        /**
         * All four values start at zero, which isAvailable treats as not available until they are
         * filled in.
         */
        public int exposure = 0;
        public int maxExposure = 0;
        public int minExposure = 0;
        public float step = 0.0f;

        public final boolean isAvailable() {
            // Both checks are strict: with min -4, max 4 and step 0.5 this is true; with equal
            // bounds, such as the default zeros, or with step exactly 0.001 it is false.
            return this.maxExposure > this.minExposure && this.step > 0.001f;
        }

        @Override
        public final String toString() {
            // Lists max, then the current exposure, then min, then step.
            return "ExposureCompensationInfo{max = " + this.maxExposure + ", exposure = " + this.exposure + ", min = " + this.minExposure + ", step = " + this.step + '}';
        }
    }
}
