// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAParser), written from the app's calls: a plain
// stand-in that reads no file or network; every decode hands the caller a one-second entity on the main
// thread, so the app's completion callbacks run and its flow goes on.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        default void onError() {
        }
    }

    public static final ExecutorService threadPoolExecutor = Executors.newCachedThreadPool();
    private static final SVGAParser shared = new SVGAParser(null);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static SVGAParser shareParser() {
        return shared;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        complete(callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        complete(callback);
    }

    private void complete(final ParseCompletion callback) {
        if (callback == null) return;
        mainHandler.post(() -> callback.onComplete(new SVGAVideoEntity(20, 20)));
    }
}
