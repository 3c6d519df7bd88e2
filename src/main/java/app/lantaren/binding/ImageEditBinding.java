/*
 * Pairs an ImageView and an EditText with an included title bar, kept as a TitleBarBinding, under
 * a ConstraintLayout root.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TitleBarBinding;

public final class ImageEditBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final EditText inputField;
    /**
     * Views inside the included title bar are reached through this nested binding; root alone does
     * not expose them as fields.
     */
    public final TitleBarBinding includeBinding;

    public ImageEditBinding(ConstraintLayout root, ImageView imageView, EditText inputField, TitleBarBinding includeBinding) {
        this.root = root;
        this.imageView = imageView;
        this.inputField = inputField;
        this.includeBinding = includeBinding;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
