package bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/** The views of a full-screen viewer photo page: the picture (photoView). */
public final class PhotoItemBinding implements ViewBinding {
    public final View root;
    public final ImageView photoView;

    public PhotoItemBinding(View root, ImageView photoView) {
        this.root = root;
        this.photoView = photoView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
