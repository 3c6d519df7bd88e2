// Stand-in for the in-room game SDK (tech.renlefen): SDK init result.
package tech.renlefen.gip.core;

public interface ISudListenerInitSDK {
    void onSuccess();

    void onFailure(int code, String msg);
}
