/*
 * Abstract base for a package download step. Subclasses supply the core SDK configuration, the
 * download settings and per-package accept and failure hooks. verifyAndStart checks the SDK
 * configuration and reports the outcome to an init callback.
 */
package app.download;

import config.DownloadSettings;
import config.SdkCoreConfig;

import engine.GameEngineConfig;

import gamepkg.PackageInfo;

import result.InitResult;

public abstract class DownloadTask {
    public final GameEngineConfig config;
    public String url;
    public String version;

    // Builds the log tag; the result is not kept.
    static {
        "SudGIP ".concat(DownloadTask.class.getSimpleName());
    }

    public abstract boolean canProceed(PackageInfo packageInfo);

    public abstract void onFailure(PackageInfo packageInfo);

    public abstract SdkCoreConfig getConfig();

    public abstract DownloadSettings getSettings();

    public DownloadTask(GameEngineConfig engineConfig) {
        new FileDownloadListener(this);
        this.config = engineConfig;
    }

    public final void verifyAndStart(init.InitCallback initCallback) {
        SdkCoreConfig sdk = getConfig();
        // Every one of url, version and key must be non-null and non-empty. The first missing one
        // ends the check with onError, so onSuccess is never called for an incomplete
        // configuration.
        if (sdk == null || sdk.url == null || sdk.url.isEmpty()
                || sdk.version == null || sdk.version.isEmpty()
                || sdk.key == null || sdk.key.isEmpty()) {
            initCallback.onError("sdkCoreCfg url_arm64_v8a version key cannot be empty");
            return;
        }
        initCallback.onSuccess(InitResult.create());
    }
}
