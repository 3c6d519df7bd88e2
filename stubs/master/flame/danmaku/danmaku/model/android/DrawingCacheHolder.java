// Stand-in for DanmakuFlameMaster's DrawingCacheHolder (master.flame.danmaku.danmaku.model.android, not served by
// any registry): the bitmap (and its tiles) an item is drawn into, with its canvas, size and density.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class DrawingCacheHolder {
    public Canvas canvas;
    public Bitmap bitmap;
    public Bitmap[][] bitmapArray;
    public int width;
    public int height;
    public int density;

    public void recycleBitmapArray() {
        Bitmap[][] tiles = bitmapArray;
        bitmapArray = null;
        if (tiles != null) {
            for (Bitmap[] row : tiles) {
                for (Bitmap b : row) {
                    if (b != null) {
                        b.recycle();
                    }
                }
            }
        }
    }

    public void recycle() {
        width = height = 0;
        recycleBitmapArray();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
