// Stand-in for the MD5 helper bundled in the NetEase IM SDK (com.netease.nimlib.amazonaws.util).
package com.netease.nimlib.amazonaws.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {
    private Md5Utils() {
    }

    /** The MD5 digest of the bytes, Base64-encoded. */
    public static String md5AsBase64(byte[] input) {
        try {
            return Base64.encodeToString(MessageDigest.getInstance("MD5").digest(input), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
