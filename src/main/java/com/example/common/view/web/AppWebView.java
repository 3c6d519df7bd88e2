/*
 * Callbacks a web page host implements to get load progress, page titles and file-chooser
 * requests.
 */
package com.example.common.view.web;

import android.net.Uri;
import android.webkit.ValueCallback;

public interface AppWebView {
    void onProgress(int percent);

    void onPageTitle(String title);

    void showFileChooser(ValueCallback<Uri[]> filePathCallback);
}
