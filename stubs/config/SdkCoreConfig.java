// Stand-in for a type of the in-room game SDK (tech.renlefen, not served by any registry), named by the app's copy of the SDK's package downloader (app/download) as
// config.SdkCoreConfig: where the SDK core package is fetched from (url), its version and its key.
package config;

public class SdkCoreConfig {
    public String url;
    public String version;
    public String key;
}
