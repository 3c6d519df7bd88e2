// Stand-in for the in-room game SDK (tech.renlefen): package download states.
package tech.renlefen.gip.core;

public enum PkgDownloadStatus {
    PKG_DOWNLOAD_WAITING, PKG_DOWNLOAD_STARTED, PKG_DOWNLOAD_DOWNLOADING, PKG_DOWNLOAD_PAUSE, PKG_DOWNLOAD_COMPLETED,
    PKG_DOWNLOAD_CANCELED
}
