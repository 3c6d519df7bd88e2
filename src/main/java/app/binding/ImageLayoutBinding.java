/*
 * Holds a LinearLayout root and one ImageView; the constructor stores both and getRoot returns the
 * root for the ViewBinding contract.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ImageLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    public ImageLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
