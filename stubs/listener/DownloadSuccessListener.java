// Stand-in for a type of the in-room game SDK (tech.renlefen, not served by any registry), named by the app's copy of the SDK's package downloader (app/download) as
// listener.DownloadSuccessListener: told when a package file has been downloaded.
package listener;

import callback.PackageCallback;
import gamepkg.PackageInfo;

import java.io.File;

public interface DownloadSuccessListener {
    void onDownloadSuccess(File file, long fileSize, PackageInfo packageInfo, PackageCallback callback);
}
