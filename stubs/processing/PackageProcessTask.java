// Stand-in for a type of the in-room game SDK (tech.renlefen, not served by any registry), named by the app's copy of the SDK's package downloader (app/download) as
// processing.PackageProcessTask: the job that processes a downloaded package. Nothing is unpacked
// here; the package file's path is handed to the callback as it is.
package processing;

import callback.PackageCallback;
import gamepkg.PackageInfo;

import java.io.File;

public class PackageProcessTask implements Runnable {
    public final Object listener;
    public final String path;
    public final File file;
    public final long fileSize;
    public final PackageInfo packageInfo;
    public final PackageCallback callback;

    public PackageProcessTask(Object listener, String path, File file, long fileSize, PackageInfo packageInfo, PackageCallback callback) {
        this.listener = listener;
        this.path = path;
        this.file = file;
        this.fileSize = fileSize;
        this.packageInfo = packageInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(path);
    }
}
