/*
 * Measures and formats byte counts. getFileSize takes a path or content URI: paths starting with
 * "/" use the file length or, for a directory, the recursive sum from getDirectorySize, and
 * anything else is read to the end by countBytes. Missing files met along the way are created
 * empty and count as zero, and any failure leaves the result at 0.
 */
package com.example.common.utils;

import android.net.Uri;
import android.util.Log;

import com.example.common.basemvp.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class FileSizeUtil {
    public static long getDirectorySize(File file) throws Exception {
        long totalSize = 0;
        // listFiles() returns null when file is not a readable directory; the loop then throws
        // NullPointerException, which getFileSize catches and reports as 0.
        for (File child : file.listFiles()) {
            long directorySize;
            if (child.isDirectory()) {
                directorySize = getDirectorySize(child);
            } else {
                if (child.exists()) {
                    directorySize = child.length();
                } else {
                    // A missing file is created empty and counted as zero.
                    child.createNewFile();
                    Log.e("获取文件大小", "文件不存在!");
                    directorySize = 0;
                }
            }
            totalSize += directorySize;
        }
        return totalSize;
    }

    public static long getFileSize(BaseApplication baseApplication, String path) {
        long available = 0;
        try {
            // Anything not starting with "/" is treated as a content URI.
            if (path.startsWith("/")) {
                File file = new File(path);
                if (file.isDirectory()) {
                    available = getDirectorySize(file);
                } else {
                    if (file.exists()) {
                        available = file.length();
                    } else {
                        // As in getDirectorySize, a missing path is created as an empty file and
                        // the size stays 0.
                        file.createNewFile();
                        Log.e("获取文件大小", "文件不存在!");
                    }
                }
            } else {
                available = countBytes(baseApplication.getContentResolver().openInputStream(Uri.parse(path)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        new DecimalFormat("#.00");
        return available;
    }

    /**
     * Counts bytes by reading the whole stream in 8 KB blocks, and closes the stream in finally
     * whether or not reading fails.
     */
    private static long countBytes(InputStream stream) throws IOException {
        try {
            long count = 0;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                count += read;
            }
            return count;
        } finally {
            stream.close();
        }
    }

    /**
     * Divides by 1024, 1024 squared or 1024 cubed depending on range and keeps two decimals: 512
     * gives "512.00B", 1536 gives "1.50KB", 1048576 gives "1.00MB".
     */
    public static String formatFileSize(long size) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        if (size == 0) {
            return "0B";
        }
        if (size < 1024) {
            return decimalFormat.format(Double.valueOf(size).doubleValue()) + "B";
        }
        if (size < 1048576) {
            return decimalFormat.format(Double.valueOf(size / 1024.0d).doubleValue()) + "KB";
        }
        if (size < 1073741824) {
            return decimalFormat.format(Double.valueOf(size / 1048576.0d).doubleValue()) + "MB";
        }
        return decimalFormat.format(Double.valueOf(size / 1.073741824E9d).doubleValue()) + "GB";
    }
}
