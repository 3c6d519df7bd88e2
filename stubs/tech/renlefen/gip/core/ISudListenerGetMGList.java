// Stand-in for the in-room game SDK (tech.renlefen): game list result.
package tech.renlefen.gip.core;

public interface ISudListenerGetMGList {
    void onSuccess(String dataJson);

    void onFailure(int code, String msg);
}
