// Stand-in for the in-room game SDK (tech.renlefen): game package preload result.
package tech.renlefen.gip.core;

public interface ISudListenerPreloadMGPkg {
    void onPreloadSuccess(long mgId);

    void onPreloadFailure(long mgId, int errorCode, String errorMsg);
}
