// Stand-in for a type of the in-room game SDK (tech.renlefen, not served by any registry), named by the app's copy of the SDK's package downloader (app/download) as
// callback.PackageCallback: given the processed package, or null when there is none.
package callback;

public interface PackageCallback {
    void onResult(Object result);
}
