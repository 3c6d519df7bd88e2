/*
 * Computes the MD5 of a local file or content URI as lowercase hex. Paths starting with "/" are
 * read from disk, anything else through the application's ContentResolver; both stream the data in
 * 1024-byte chunks into one digest and pass the result to toHexString. A null path, a path that is
 * not a regular file, or any exception gives null.
 */
package com.example.common.utils;

import android.net.Uri;
import android.util.Log;

import com.example.common.basemvp.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileMd5Util {
    public static String getFileMd5(BaseApplication baseApplication, String path) {
        if (path == null) {
            return null;
        }
        // Anything not starting with "/" is treated as a content URI.
        if (!path.startsWith("/")) {
            byte[] buffer = new byte[1024];
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                // Try-with-resources closes the stream even when reading throws; the exception
                // then reaches the catch below and null is returned.
                try (InputStream openInputStream = baseApplication.getContentResolver().openInputStream(Uri.parse(path))) {
                    while (true) {
                        int read = openInputStream.read(buffer, 0, 1024);
                        if (read == -1) {
                            break;
                        } else {
                            messageDigest.update(buffer, 0, read);
                        }
                    }
                    return toHexString(messageDigest.digest());
                }
            } catch (Exception e) {
                Log.e("FileMd5Util", "Exception", e);
                e.printStackTrace();
                return null;
            }
        }
        File file = new File(path);
        // Directories and missing paths return null without opening anything.
        if (!file.isFile()) {
            return null;
        }
        byte[] buffer = new byte[1024];
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                while (true) {
                    int read = fileInputStream.read(buffer, 0, 1024);
                    if (read == -1) {
                        return toHexString(messageDigest.digest());
                    }
                    messageDigest.update(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            Log.e("FileMd5Util", "Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each byte becomes two hex digits, so a 16-byte MD5 digest gives 32 characters; null or empty
     * input gives null.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder("");
        for (byte b : bytes) {
            // Masking with 255 maps a negative byte into 0 to 255: byte -1 becomes 255, "ff"; byte
            // 10 becomes "a" and is padded to "0a".
            String hexString = Integer.toHexString(b & 255);
            if (hexString.length() < 2) {
                sb.append(0);
            }
            sb.append(hexString);
        }
        return sb.toString();
    }
}
