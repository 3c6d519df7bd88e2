/*
 * Holds the root, a header view, an image, a RecyclerView and a footer view of a list layout, each
 * kept in a final field set by the constructor.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ImageRecyclerBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Typed only as View, so callers needing a subclass must cast.
     */
    public final View header;
    public final ImageView imageView;
    public final RecyclerView list;
    public final View footer;

    public ImageRecyclerBinding(ConstraintLayout root, View header, ImageView imageView, RecyclerView list, View footer) {
        this.root = root;
        this.header = header;
        this.imageView = imageView;
        this.list = list;
        this.footer = footer;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
