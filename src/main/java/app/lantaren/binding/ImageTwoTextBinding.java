/*
 * Keeps two ImageViews and two TextViews under a ConstraintLayout root, each set once in the
 * constructor.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTwoTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final TextView textView1;
    public final TextView textView2;

    /**
     * Each numbered pair shares a type, so imageView1 and imageView2, or textView1 and textView2,
     * can be swapped at the call site without any compile error.
     */
    public ImageTwoTextBinding(ConstraintLayout root, ImageView imageView1, ImageView imageView2, TextView textView1, TextView textView2) {
        this.root = root;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
