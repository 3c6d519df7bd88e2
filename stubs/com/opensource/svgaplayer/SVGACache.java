// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGACache), written from the app's calls: where parsed
// files are cached; onCreate picks the directory, clearCache empties it.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;

public final class SVGACache {
    public enum Type {
        DEFAULT, FILE
    }

    private static Type type = Type.DEFAULT;
    private static String cacheDir = "/";

    private SVGACache() {
    }

    public static void onCreate(Context context, Type type) {
        if (context == null || !"/".equals(cacheDir)) return;
        cacheDir = context.getCacheDir().getAbsolutePath() + "/svga/";
        File dir = new File(cacheDir);
        if (!dir.exists()) dir.mkdirs();
        SVGACache.type = type;
    }

    public static String getCacheDir() {
        return cacheDir;
    }

    public static void clearCache() {
        if ("/".equals(cacheDir)) return;
        File[] files = new File(cacheDir).listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isFile()) file.delete();
        }
    }
}
