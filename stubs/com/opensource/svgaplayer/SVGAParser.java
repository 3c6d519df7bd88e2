// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAParser), written from the app's calls: a plain
// stand-in that reads no network and draws nothing; a decode hands the caller an entity on the main thread, so
// the app's completion callbacks run and its flow goes on. An asset in the SVGA 2 format (a deflated movie) gives
// its own frame rate and frame count, as the library reads them; anything else a one-second entity.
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
        // The asset is read on the calling thread and only its frame rate and frame count are
        // kept, where SVGAPlayer decodes the whole movie on its worker pool.
        if (callback == null) return;
        int[] movie = null;
        if (context != null) {
            try (java.io.InputStream in = context.getAssets().open(name)) {
                movie = movieParams(in.readAllBytes());
            } catch (java.io.IOException e) {
                movie = null;
            }
        }
        // A failed read still completes, with a 20-frame, 20 fps entity; onError is never called
        // here, unlike SVGAPlayer on a failed decode.
        SVGAVideoEntity entity = movie == null ? new SVGAVideoEntity(20, 20) : new SVGAVideoEntity(movie[1], movie[0]);
        mainHandler.post(() -> callback.onComplete(entity));
    }

    /** {fps, frames} of an SVGA 2 movie (MovieEntity.params: fields 3 and 4), null for anything else. */
    static int[] movieParams(byte[] file) {
        try {
            java.util.zip.Inflater inflater = new java.util.zip.Inflater();
            inflater.setInput(file);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) return null;
                out.write(buf, 0, n);
            }
            java.nio.ByteBuffer movie = java.nio.ByteBuffer.wrap(out.toByteArray());
            int[] params = {20, 0};
            while (movie.hasRemaining()) {
                long key = varint(movie);
                int field = (int) (key >>> 3), type = (int) (key & 7);
                if (type == 0) {
                    varint(movie);
                } else if (type == 5 || type == 1) {
                    movie.position(movie.position() + (type == 5 ? 4 : 8));
                } else if (type == 2) {
                    int len = (int) varint(movie), end = movie.position() + len;
                    if (field == 2) {
                        while (movie.position() < end) {
                            long k = varint(movie);
                            int f = (int) (k >>> 3), t = (int) (k & 7);
                            if (t == 0) {
                                long v = varint(movie);
                                if (f == 3) params[0] = (int) v;
                                if (f == 4) params[1] = (int) v;
                            } else {
                                int skip = t == 5 ? 4 : t == 1 ? 8 : (int) varint(movie);
                                movie.position(movie.position() + skip);
                            }
                        }
                    }
                    movie.position(end);
                } else return null;
            }
            return params[1] > 0 ? params : null;
        } catch (java.util.zip.DataFormatException | RuntimeException e) {
            return null;
        }
    }

    private static long varint(java.nio.ByteBuffer b) {
        long v = 0;
        for (int shift = 0; ; shift += 7) {
            byte x = b.get();
            v |= (long) (x & 0x7f) << shift;
            if ((x & 0x80) == 0) return v;
        }
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        // The URL is ignored and nothing is downloaded, unlike SVGAPlayer; the caller gets the
        // same 20-frame, 20 fps entity.
        complete(callback);
    }

    private void complete(final ParseCompletion callback) {
        if (callback == null) return;
        mainHandler.post(() -> callback.onComplete(new SVGAVideoEntity(20, 20)));
    }
}
