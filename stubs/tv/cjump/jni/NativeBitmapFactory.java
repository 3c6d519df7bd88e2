// Stand-in for DanmakuFlameMaster's NativeBitmapFactory (tv.cjump.jni, not served by any
// registry): no native code here, bitmaps come from android.graphics.Bitmap.
package tv.cjump.jni;

import android.graphics.Bitmap;

public final class NativeBitmapFactory {
    private NativeBitmapFactory() {
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
}
