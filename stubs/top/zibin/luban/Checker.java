// Stand-in for Luban (top.zibin.luban.Checker), written from the app's calls: decides whether an image
// file needs compressing; files at or under leastCompressSize KB are handed back as they are.
package top.zibin.luban;

import java.io.File;

public enum Checker {
    SINGLE;

    public boolean needCompress(int leastCompressSize, String path) {
        if (leastCompressSize > 0) {
            if (path == null) return false;
            File source = new File(path);
            return source.exists() && source.length() > ((long) leastCompressSize << 10);
        }
        return true;
    }
}
