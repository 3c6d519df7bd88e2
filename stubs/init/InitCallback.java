// Stand-in for a type of the in-room game SDK (tech.renlefen, not served by any registry), named by the app's copy of the SDK's package downloader (app/download) as
// init.InitCallback: told whether the SDK core's settings let the download start.
package init;

import result.InitResult;

public interface InitCallback {
    void onError(String message);

    void onSuccess(InitResult result);
}
