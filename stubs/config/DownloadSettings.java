// Stand-in for a type of the in-room game SDK (tech.renlefen, not served by any registry), named by the app's copy of the SDK's package downloader (app/download) as
// config.DownloadSettings: the downloader's settings; only the type.
package config;

public class DownloadSettings {
}
