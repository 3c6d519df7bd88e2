package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Fields are final and set only once, in the constructor; nothing checks the views for null.
 */
public final class AvatarItemBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final ImageView avatar;

    public AvatarItemBinding(LinearLayout root, ImageView avatar) {
        this.root = root;
        this.avatar = avatar;
    }

    // Returns the root view of this binding.
    @Override
    public View getRoot() {
        return root;
    }
}
