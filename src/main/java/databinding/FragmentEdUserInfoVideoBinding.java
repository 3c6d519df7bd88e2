/*
 * Holds a ConstraintLayout root, a RecyclerView, a TextView and four ImageView fields, all set by
 * the only constructor.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentEdUserInfoVideoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView firstImage;
    public final RecyclerView itemList;
    public final TextView emptyText;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView coverImage;

    public FragmentEdUserInfoVideoBinding(ConstraintLayout rootView, ImageView firstImage, RecyclerView itemList, TextView emptyText) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.itemList = itemList;
        this.emptyText = emptyText;
        // secondImage, thirdImage and coverImage are all set to firstImage, so the four fields
        // point at one view and a change through any of them shows on the same ImageView.
        this.secondImage = firstImage;
        this.thirdImage = firstImage;
        this.coverImage = firstImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
