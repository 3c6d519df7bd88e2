// Stand-in for the in-room game SDK (tech.renlefen): result of a state sent to the game.
package tech.renlefen.gip.core;

public interface ISudListenerNotifyStateChange {
    void onSuccess(String dataJson);

    void onFailure(int code, String msg);
}
