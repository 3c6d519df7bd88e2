// Stand-in for APMInsight crash monitoring (com.apm.lite): no crash reporting runs here; its native part; no native library is loaded, so the dumps write nothing.
package com.apm.lite.nativecrash;

public final class NativeImpl {
    private static boolean resendSigQuit;
    private static boolean uploadEnded;

    private NativeImpl() {
    }

    public static void dumpLogcat(String path, String count, String level) {
    }

    public static void dumpMaps(String path) {
    }

    public static void dumpFds(String path) {
    }

    public static void dumpMemInfo(String path) {
    }

    public static void dumpThreads(String path) {
    }

    public static void setUploadEnd() {
        uploadEnded = true;
    }

    public static boolean isResendSigQuit() {
        return resendSigQuit;
    }

    public static void setResendSigQuit(boolean resend) {
        resendSigQuit = resend;
    }
}
