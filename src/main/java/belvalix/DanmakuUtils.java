/*
 * Decides whether two danmaku items collide and renders one item into a reusable drawing cache.
 * isCollision filters by type, time gap and timeout, then asks isOverlapping at the current time
 * and at the first item's end time. fillCache reuses or reallocates the holder's bitmap and draws
 * the item while holding the displayer's lock. On hardware-accelerated displayers it also cuts
 * oversized bitmaps into tiles.
 */
package belvalix;


import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DrawingCache;
import master.flame.danmaku.danmaku.model.android.DrawingCacheHolder;

import tv.cjump.jni.NativeBitmapFactory;

public class DanmakuUtils {
	/**
	 * 功能：判断两条弹幕是否会相撞
	 *
	 * @return true:相撞
	 * false:不相撞
	 */
	public static boolean isCollision(AndroidDisplayer disp, BaseDanmaku danmuku1, BaseDanmaku danmuku2, long MaxTime, long currentTime) {
		int danmuku1Type = danmuku1.getType();
		// 类型不同则不碰撞
		if (danmuku1Type != danmuku2.getType() || danmuku1.isOutside()) {
			return false;
		}
		long danmuku2StartTime = danmuku2.getActualTime();
		long danmuku1StartTime = danmuku1.getActualTime();
		// The gap is positive when danmuku2 starts later, e.g. start times 1000 and 1500 give 500.
		long timeGap = danmuku2StartTime - danmuku1StartTime;
		// 第二条弹幕不晚于第一条时视为相撞
		if (timeGap <= 0) {
			return true;
		}
		// Only a positive gap reaches this check, so a gap of 500 with MaxTime 500 already counts
		// as no collision.
		if (Math.abs(timeGap) >= MaxTime) {
			return false;
		}
		if (danmuku1.isTimeOut() || danmuku2.isTimeOut()) {
			return false;
		}
		// Types 4 and 5 collide whenever the time checks pass, with no rectangle test.
		if (danmuku1Type == 5 || danmuku1Type == 4) {
			return true;
		}
		if (isOverlapping(disp, danmuku1, danmuku2, currentTime)) {
			return true;
		}
		// The second test runs at the moment danmuku1 ends, e.g. a start of 1000 plus a duration
		// of 4000 gives 5000.
		return isOverlapping(disp, danmuku1, danmuku2, danmuku1.getActualTime() + danmuku1.duration.value);
	}

	public static final boolean isSameText(BaseDanmaku a, BaseDanmaku b) {
		// An item is never reported as having the same text as itself.
		if (a == b) {
			return false;
		}
		CharSequence ta = a.text;
		CharSequence tb = b.text;
		if (ta == tb) {
			return true;
		}
		// This is reached only when the references differ, so a null first text never matches and
		// equals decides every other case.
		if (ta == null || !ta.equals(tb)) {
			return false;
		}
		return true;
	}

	/**
	 * 功能：判断两条弹幕是否会重叠
	 *
	 * @return true:重叠
	 * false：不重叠
	 */
	public static boolean isOverlapping(AndroidDisplayer disp, BaseDanmaku danmuku1, BaseDanmaku danmuku2, long time) {
		float[] rect1 = danmuku1.getRectAtTime(disp, time);
		float[] rect2 = danmuku2.getRectAtTime(disp, time);
		if (rect1 == null || rect2 == null) {
			return false;
		}
		int type = danmuku1.getType();
		if (type != danmuku2.getType()) {
			return false;
		}
		// Type 1 overlaps when index 0 of rect2 is below index 2 of rect1, and type 6 mirrors this
		// with index 2 of rect2 above index 0 of rect1. Any other type never overlaps.
		if (type == 1) {
			return rect2[0] < rect1[2];
		} else if (type == 6) {
			return rect2[2] > rect1[0];
		}
		return false;
	}

	/**
	 * 如果没有Cache或者Cache尺寸不合适则重新创建，否则复用Cache
	 */
	public static DrawingCache fillCache(BaseDanmaku item, AndroidDisplayer disp, DrawingCache dc, int picBuffer) {
		if (dc == null)
			dc = new DrawingCache();
		// The size is rounded up so fractional paint sizes fit, e.g. 10.2 becomes 11.
		final int width = (int) Math.ceil(item.paintWidth);
		final int height = (int) Math.ceil(item.paintHeight);
		final int dispWidth = disp.getDensityDpi();

		DrawingCacheHolder acd = dc.holder;
		// Reuse needs the new size to fit in both dimensions; the old pixels are cleared to
		// transparent and the old tile array is recycled.
		if (width <= acd.width && height <= acd.height && null != acd.bitmap) {
			acd.bitmap.eraseColor(Color.TRANSPARENT);
			acd.canvas.setBitmap(acd.bitmap);
			acd.recycleBitmapArray();
		} else {
			if (null != acd.bitmap) {
				acd.recycle();
			}
			acd.width = width;
			acd.height = height;
			Bitmap.Config quality = Bitmap.Config.ARGB_4444;
			// 32 位缓存使用 ARGB_8888
			if (picBuffer == 32) {
				quality = Bitmap.Config.ARGB_8888;
			}
			Bitmap bitmap = acd.bitmap = NativeBitmapFactory.createBitmap(width, height, quality);
			if (dispWidth > 0) {
				acd.density = dispWidth;
				bitmap.setDensity(dispWidth);
			}
			if (acd.canvas == null) {
				acd.canvas = new Canvas(acd.bitmap);
				acd.canvas.setDensity(dispWidth);
			} else {
				acd.canvas.setBitmap(acd.bitmap);
			}
		}
		// The recorded cache size is bytes per row times rows, e.g. 400 row bytes and 20 rows give
		// 8000.
		final int byteCount = acd.bitmap.getRowBytes() * acd.bitmap.getHeight();
		dc.size = byteCount;
		final DrawingCacheHolder holder = dc.get();
		if (null != holder) {
			final Canvas canvas = holder.canvas;
			// draw
			synchronized (disp) {
				final BaseCacheStuffer stuffer = disp.abvqxjzf;
				if (stuffer != null) {
					stuffer.drawDanmaku(item, canvas, 0, 0, true, disp.abzjqhgw);
				}
			}

			if (disp.isHardwareAccelerated()) {
				final int canvasWidth = disp.getWidth();
				final int canvasHeight = disp.getHeight();
				final int maxWidth = disp.getMaximumCacheWidth();
				final int maxHeight = disp.getMaximumCacheHeight();
				holder.recycleBitmapArray();
				final int bmpWidth = holder.width;
				final int bmpHeight = holder.height;
				if (bmpWidth > 0 && bmpHeight > 0 && null != holder.bitmap) {
					// 超出最大缓存尺寸时切分成多块位图
					if (bmpWidth > maxWidth || bmpHeight > maxHeight) {
						final int bw = Math.min(maxWidth, canvasWidth);
						final int bh = Math.min(maxHeight, canvasHeight);
						// Tile counts round up, e.g. a width of 2400 with a 1080 limit gives 3
						// columns, so each tile is 2400 / 3 = 800 wide.
						final int xCount = bmpWidth % bw == 0 ? bmpWidth / bw : bmpWidth / bw + 1;
						final int yCount = bmpHeight % bh == 0 ? bmpHeight / bh : bmpHeight / bh + 1;
						final int tw = bmpWidth / xCount;
						final int th = bmpHeight / yCount;
						final Bitmap[][] bmps = new Bitmap[yCount][xCount];
						if (holder.canvas == null) {
							holder.canvas = new Canvas();
							final int tabxieqzw = holder.density;
							if (tabxieqzw > 0) {
								holder.canvas.setDensity(tabxieqzw);
							}
						}
						final Canvas tcanvas = holder.canvas;
						final Rect rectSrc = new Rect();
						final Rect rectDst = new Rect();
						for (int yIndex = 0; yIndex < yCount; yIndex++) {
							for (int xIndex = 0; xIndex < xCount; xIndex++) {
								// Tiles are always ARGB_8888, whatever format the main bitmap
								// uses. Each tile receives the matching source rectangle copied
								// onto its whole area.
								final Bitmap output = bmps[yIndex][xIndex] = NativeBitmapFactory.createBitmap(tw, th, Bitmap.Config.ARGB_8888);
								final int dstDensity = holder.density;
								if (dstDensity > 0) {
									output.setDensity(dstDensity);
								}
								tcanvas.setBitmap(output);
								final int l = xIndex * tw;
								final int t = yIndex * th;
								final int r = l + tw;
								final int b = t + th;
								rectSrc.set(l, t, r, b);
								rectDst.set(0, 0, output.getWidth(), output.getHeight());
								tcanvas.drawBitmap(holder.bitmap, rectSrc, rectDst, null);
							}
						}
						// The shared canvas is pointed back at the main bitmap after tiling, so
						// later draws through holder.canvas land there.
						tcanvas.setBitmap(holder.bitmap);
						holder.bitmapArray = bmps;
					}
				}
			}
		}
		return dc;
	}
}
