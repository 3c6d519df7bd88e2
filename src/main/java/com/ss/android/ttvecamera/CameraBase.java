/*
 * Abstract base for a camera backend: it holds the app context, event listener, handler, current
 * settings and preview state, and leaves zoom, focus, torch, exposure, preview and state refresh
 * to subclasses. Callers read the result code through getResultCode, which runs the subclass's
 * updateState first whenever the needsRefresh flag has been raised. getCameraExtras keeps one
 * Bundle per logical camera id from the current settings. Both constructors also build and
 * initialize a capability collector with a fresh type map.
 */
package com.ss.android.ttvecamera;

import cameradevice.CameraDeviceWrapper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.ss.android.ttvecamera.cameracapabilitycollector.CameraCapabilityTypeMap;
import com.ss.android.ttvecamera.cameracapabilitycollector.TECameraCapabilityCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public abstract class CameraBase {
    public final Context appContext;
    public int cameraIndex;
    public StateCallback callback;
    public CameraDeviceWrapper device;
    public final CameraEventListener listener;
    public TECameraServer.PendingTask pendingTask = null;
    public boolean released = false;
    public boolean previewing = false;
    public float focusDistance;
    public final Handler handler;
    public CameraSettings settings;
    public int targetState;

    public abstract boolean isZoomSupported();

    public abstract void setFocus(TEFocusSettings focusSettings);

    public abstract void setTorch(boolean enable);

    public abstract void setZoom(float zoom, CameraSettings.ZoomCallback zoomCallback);

    public abstract void startPreview();

    public abstract void stopPreview();

    /**
     * getResultCode calls this only after needsRefresh was set, and ignores the returned int,
     * returning the resultCode field instead.
     */
    public abstract int updateState();

    public abstract boolean setExposureCompensation(int index);

    public abstract void setZoomCallback(CameraSettings.ZoomCallback zoomCallback);

    /**
     * Starts at -1 and is only read through getResultCode here.
     */
    public int resultCode = -1;
    public int retryCount = 0;
    /**
     * Raised outside this class and cleared by getResultCode, so each raise leads to at most one
     * updateState call.
     */
    public final AtomicBoolean needsRefresh = new AtomicBoolean(false);
    /**
     * Keyed by the settings' logicalCameraId, so each logical camera keeps its own extras between
     * calls.
     */
    public final HashMap<String, Bundle> bundleMap = new HashMap<>();

    public interface StateCallback {
        void onReady();
    }

    /**
     * Leaves callback null; the second constructor differs only in also storing a StateCallback.
     */
    public CameraBase(Context context, CameraEventListener initListener, Handler handler) {
        new HashMap<>();
        TECameraCapabilityCollector collector = new TECameraCapabilityCollector();
        new JSONObject();
        this.appContext = context;
        this.listener = initListener;
        this.handler = handler;
        // The collector is set up here but not kept.
        CameraCapabilityTypeMap typeMap = new CameraCapabilityTypeMap();
        // Fills only the collector fields that are still null, then marks it initialized so the
        // block is skipped if the same collector comes through again.
        if (!collector.initialized) {
            if (collector.capabilityList == null) {
                collector.capabilityList = new ArrayList<>();
            }
            if (collector.typeMap == null) {
                collector.typeMap = typeMap;
            }
            collector.initialized = true;
        }
    }

    public CameraBase(Context context, CameraEventListener initListener, Handler handler, StateCallback callback) {
        new HashMap<>();
        TECameraCapabilityCollector collector = new TECameraCapabilityCollector();
        new JSONObject();
        this.appContext = context;
        this.listener = initListener;
        this.handler = handler;
        this.callback = callback;
        // The collector is set up here but not kept.
        CameraCapabilityTypeMap typeMap = new CameraCapabilityTypeMap();
        if (!collector.initialized) {
            if (collector.capabilityList == null) {
                collector.capabilityList = new ArrayList<>();
            }
            if (collector.typeMap == null) {
                collector.typeMap = typeMap;
            }
            collector.initialized = true;
        }
    }

    public boolean isExposureSupported() {
        // True only when exposureInfo exists and its range is usable (max above min and step above
        // 0.001); settings must be non-null or this throws.
        return this.settings.exposureInfo != null && this.settings.exposureInfo.isAvailable();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public final int getResultCode() {
        // getAndSet reads and clears the flag in one atomic step, so if two threads call at once
        // only one of them runs updateState.
        if (this.needsRefresh.getAndSet(false)) {
            updateState();
        }
        return this.resultCode;
    }

    public int getMaxZoom() {
        return -1;
    }

    public Bundle getCameraExtras() {
        Bundle bundle;
        // The first call for a given id, for example "0", creates and stores an empty bundle;
        // later calls for "0" return that same bundle, so keys put by callers persist.
        if (this.bundleMap.containsKey(this.settings.logicalCameraId)) {
            bundle = this.bundleMap.get(this.settings.logicalCameraId);
        } else {
            bundle = new Bundle();
            this.bundleMap.put(this.settings.logicalCameraId, bundle);
        }
        // Null only when the map already holds null for this id; in that case null is returned
        // without a facing entry.
        if (bundle != null) {
            // Overwritten on every call, so the bundle always reflects the current
            // settings.facing.
            bundle.putInt("facing", this.settings.facing);
        }
        return bundle;
    }

    public void close() {
        CameraLogger.info("TECameraBase", "close...");
    }

    /**
     * The settings argument is not read; the count is always reset to 0, and 0 is always returned.
     */
    public int resetRetryCount(CameraSettings settings) {
        this.retryCount = 0;
        CameraLogger.debug("TECameraBase", "set start preview retry count: " + this.retryCount);
        return 0;
    }

    public interface CameraEventListener {
        void onInfo(int code, int extra, String message);

        void onStateChanged(int previousState, int newState);

        void onError(int code, String message);

        void onWarning(int code, String message);

        void onCameraEvent(Object camera, String message, int code, int extra);

        void onCameraMessage(Object camera, String message);

        void onNotice(int code, String message);

        void onCameraNotice(Object camera, String message);

        void onCameraOpened(CameraBase camera);
    }
}
