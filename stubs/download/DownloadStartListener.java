// Stand-in for a type of the in-room game SDK (tech.renlefen), named by the app's callback class as download.DownloadStartListener: told when a game package download starts.
package download;

public interface DownloadStartListener {
    void onDownloadStart();
}
