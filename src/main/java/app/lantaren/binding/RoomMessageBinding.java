/*
 * Holds the views of one room message layout in final fields set once by the constructor: an
 * avatar widget, a RecyclerView, a gradient marquee name and several images and plain Views under
 * a ConstraintLayout root, which getRoot returns.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.GradientMarqueeTextView;
import com.lantaren.widgets.LantaRenBaseMsgAvatar;

import androidx.viewbinding.ViewBinding;

public final class RoomMessageBinding implements ViewBinding {
    public final LantaRenBaseMsgAvatar avatar;
    public final View dividerView;
    public final ImageView leftIcon;
    public final RecyclerView listView;
    public final GradientMarqueeTextView nameText;
    public final View overlayView;
    public final ImageView rightIcon;
    public final ConstraintLayout rootView;

    /**
     * Argument order is overlay, left image, avatar, right image, list, divider, name; the two
     * ImageViews and the two plain Views can be swapped without a compile error, so keep this
     * order.
     */
    public RoomMessageBinding(ConstraintLayout rootView, View overlayView, ImageView leftIcon, LantaRenBaseMsgAvatar avatar, ImageView rightIcon, RecyclerView listView, View dividerView, GradientMarqueeTextView nameText) {
        this.rootView = rootView;
        this.overlayView = overlayView;
        this.leftIcon = leftIcon;
        this.avatar = avatar;
        this.rightIcon = rightIcon;
        this.listView = listView;
        this.dividerView = dividerView;
        this.nameText = nameText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
