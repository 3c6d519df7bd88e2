/*
 * Reports one image load through a callback at most once, whichever of failure, clear or ready
 * comes first, and hands over null instead of the bitmap if the owning LuckyTreasureFetchResource
 * has been released.
 */
package com.lantaren.widgets.combo_hit_gift;

import kotlin.jvm.functions.Function1;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.concurrent.atomic.AtomicBoolean;

import imageloader.GlideTarget;

import kotlin.Unit;

public final class ComboHitImageTarget extends GlideTarget<Bitmap> {
    public final Function1<Bitmap, Unit> callback;
    public final LuckyTreasureFetchResource comboHit;
    /**
     * Set by the first event; compareAndSet checks and sets in one atomic step, so any later
     * event, from any thread, is dropped without calling back.
     */
    public final AtomicBoolean resolved = new AtomicBoolean(false);

    public ComboHitImageTarget(Function1<? super Bitmap, Unit> onLoaded, LuckyTreasureFetchResource comboHit) {
        super(100, 100);
        this.callback = (Function1<Bitmap, Unit>) onLoaded;
        this.comboHit = comboHit;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (resolved.compareAndSet(false, true)) {
            callback.invoke(null);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        if (resolved.compareAndSet(false, true)) {
            callback.invoke(null);
        }
    }

    @Override
    public void onResourceReady(Bitmap resource) {
        // The released flag is read when the bitmap arrives, e.g. a bitmap that is ready after
        // release is reported as null.
        Bitmap result = comboHit.released ? null : resource;
        if (resolved.compareAndSet(false, true)) {
            callback.invoke(result);
        }
    }
}
