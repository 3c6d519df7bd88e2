package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentEdUserInfoVideoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView coverImage;
    public final RecyclerView itemList;
    public final TextView emptyText;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;

    public FragmentEdUserInfoVideoBinding(ConstraintLayout rootView, ImageView coverImage, RecyclerView itemList, TextView emptyText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.firstImage = coverImage;
        this.secondImage = coverImage;
        this.thirdImage = coverImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
