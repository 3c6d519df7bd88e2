/*
 * Receives a finished download. When the file exists and the owning task accepts the package, it
 * hands the absolute path, file, size and callback to a package-processing task on a shared
 * executor. Otherwise it answers the callback at once with a null result.
 */
package app.download;

import callback.PackageCallback;

import gamepkg.PackageInfo;

import listener.DownloadSuccessListener;

import threading.PackageProcessExecutor;

import java.io.File;

import tech.renlefen.logger.LogUtils;

public final class FileDownloadListener implements DownloadSuccessListener {
    public final DownloadTask task;

    public FileDownloadListener(DownloadTask downloadTask) {
        this.task = downloadTask;
    }

    @Override
    public final void onDownloadSuccess(final File file, final long fileSize, final PackageInfo packageInfo, final PackageCallback callback) {
        if (file != null && this.task.canProceed(packageInfo)) {
            final String absolutePath = file.getAbsolutePath();
            LogUtils.file("RealSudGameCoreManager", "processor onDownloadSuccess:" + absolutePath);
            PackageProcessExecutor.executor.execute(new processing.PackageProcessTask(this, absolutePath, file, fileSize, packageInfo, callback));
            return;
        }
        // Reached when the file is null or canProceed returns false. Because of the short-circuit,
        // canProceed is not called for a null file.
        callback.onResult(null);
    }
}
