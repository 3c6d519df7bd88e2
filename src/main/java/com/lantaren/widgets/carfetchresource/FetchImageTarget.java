/*
 * Turns one image load into a single-argument callback: a ready bitmap is passed on as is, while a
 * failed or cleared load passes null, so the callback must accept null.
 */
package com.lantaren.widgets.carfetchresource;

import kotlin.jvm.functions.Function1;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import imageloader.GlideTarget;

import kotlin.Unit;

public final class FetchImageTarget extends GlideTarget<Bitmap> {
    public final Function1<Bitmap, Unit> callback;

    public FetchImageTarget(Function1<? super Bitmap, Unit> onLoaded) {
        // Gives the base target a fixed 150 by 150.
        super(150, 150);
        this.callback = (Function1<Bitmap, Unit>) onLoaded;
    }

    @Override public void onLoadFailed(Drawable errorDrawable) {
        callback.invoke(null);
    }
    @Override public void onLoadCleared(Drawable placeholder) {
        callback.invoke(null);
    }
    @Override
    public void onResourceReady(Bitmap resource) {
        callback.invoke(resource);
    }
}
