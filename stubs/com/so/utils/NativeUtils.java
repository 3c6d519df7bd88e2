// Stand-in for the app's native helper library (com.so.utils.NativeUtils, loaded with System.loadLibrary in the
// real build). Nothing native runs here: request parameters pass through unchanged, and the key the app decrypts
// token segments with is this process's own RSA key, whose public half the server stand-in encrypts with.
package com.so.utils;

import android.content.Context;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;

public final class NativeUtils {
    private static KeyPair keyPair;

    private NativeUtils() {
    }

    private static synchronized KeyPair keyPair() {
        if (keyPair == null) {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(2048);
                keyPair = g.generateKeyPair();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return keyPair;
    }

    /** The private key the app decrypts RSA/ECB/PKCS1Padding token segments with. */
    public static Key getAesKey(Context context) {
        return keyPair().getPrivate();
    }

    /** For the server stand-in: the public half of getAesKey's key. */
    public static PublicKey getPublicKey() {
        return keyPair().getPublic();
    }

    public static String requestParamsEncrypt(Context context, String params) {
        return params;
    }
}
