package com.example.common.utils;

import androidx.lifecycle.MutableLiveData;

public final class GlobalState {
    /**
     * Starts as true, so observers receive true before any update is made.
     */
    public static final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(true);
    public static boolean networkAvailable = true;
    public static String serverUrl;
    public static boolean isDebug;
    public static boolean pending;
    /** True while the app has no screen in the foreground. */
    public static boolean isBackground;
}
