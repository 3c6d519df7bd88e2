// Stand-in for the in-room game SDK (tech.renlefen): the app's answer to a game request.
package tech.renlefen.gip.core;

public interface ISudFSMStateHandle {
    void success(String dataJson);

    void failure(String dataJson);
}
