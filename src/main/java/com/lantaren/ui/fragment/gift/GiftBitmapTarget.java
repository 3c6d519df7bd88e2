/*
 * Glide target that loads a bitmap at a fixed 150 by 150 size and reports exactly one outcome to a
 * callback. It passes the loaded bitmap on success, or null when the load fails or is cleared
 * before anything else arrived.
 */
package com.lantaren.ui.fragment.gift;

import kotlin.jvm.functions.Function1;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.Unit;

public final class GiftBitmapTarget extends CustomTarget<Bitmap> {
    public final Function1<Bitmap, Unit> callback;
    /**
     * Set by whichever of the three callbacks fires first, and later callbacks see it and return.
     * A clear after a successful load therefore does not send a second, null result.
     */
    public boolean loaded;

    public GiftBitmapTarget(Function1<? super Bitmap, Unit> function1) {
        super(150, 150);
        this.callback = (Function1<Bitmap, Unit>) function1;
    }

    @Override // com.bumptech.glide.request.target.CustomTarget
    public final void onLoadCleared(Drawable drawable) {
        if (this.loaded) {
            return;
        }
        this.loaded = true;
        this.callback.invoke(null);
    }

    @Override // com.bumptech.glide.request.target.CustomTarget
    public final void onLoadFailed(Drawable drawable) {
        if (this.loaded) {
            return;
        }
        this.loaded = true;
        this.callback.invoke(null);
    }

    @Override // com.bumptech.glide.request.target.CustomTarget
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (this.loaded) {
            return;
        }
        this.loaded = true;
        this.callback.invoke(resource);
    }
}
