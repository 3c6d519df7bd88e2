/*
 * Glide target that loads a 150 by 150 bitmap for the ranking entry fragment and hands it,
 * together with the key given at construction, to the fragment's bitmapReceiver. Failures and
 * clears are ignored, so the receiver hears nothing for those loads.
 */
package com.lantaren.ui.fragment.mainlist;

import imageloader.GlideTarget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class RankingBitmapTarget extends GlideTarget<Bitmap> {
    public final MainLantaRenRankingEnterFragment fragment;
    public final String key;

    public RankingBitmapTarget(MainLantaRenRankingEnterFragment fragment, String str) {
        super(150, 150);
        this.fragment = fragment;
        this.key = str;
    }

    @Override // imageload.GlideTarget
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override // imageload.GlideTarget
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override // imageload.GlideTarget
    public final void onResourceReady(Bitmap obj) {
        Bitmap resource = (Bitmap) obj;
        this.fragment.bitmapReceiver.onBitmapReady(resource, this.key);
    }
}
