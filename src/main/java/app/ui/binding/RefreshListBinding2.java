/*
 * Exposes the views of a layout holding a SmartRefreshLayout, a RecyclerView content list, an
 * empty view, several images and text views, and a divider, all under a ConstraintLayout root.
 * Every field is final and set once from the constructor. getRoot returns root rather than
 * refreshLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * emptyView is typed as a plain View, so any view type can be passed for it.
     */
    public final View emptyView;
    public final ImageView topImage;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final ImageView bottomImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RecyclerView contentList;
    public final ImageView iconImage;
    public final ImageView endIcon;
    /**
     * Here the refresh layout is a child reference, unlike RefreshPairBinding, whose root is a
     * refresh layout.
     */
    public final SmartRefreshLayout refreshLayout;
    public final TextView infoText;
    public final TextView noticeText;
    public final MarqueeTextView messageText;
    public final TextView timeText;
    public final MarqueeTextView summaryText;
    public final View dividerView;

    /**
     * Eighteen parameters in field order, many of shared types such as ImageView, TextView and
     * MarqueeTextView. The compiler cannot catch two same-typed arguments being swapped, so keep
     * each call site aligned with this order.
     */
    public RefreshListBinding2(ConstraintLayout root, View emptyView, ImageView topImage, ImageView leftImage, ImageView rightImage, ImageView bottomImage, TextView titleText, TextView subtitleText, RecyclerView contentList, ImageView iconImage, ImageView endIcon, SmartRefreshLayout refreshLayout, TextView infoText, TextView noticeText, MarqueeTextView messageText, TextView timeText, MarqueeTextView summaryText, View dividerView) {
        this.root = root;
        this.emptyView = emptyView;
        this.topImage = topImage;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.bottomImage = bottomImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentList = contentList;
        this.iconImage = iconImage;
        this.endIcon = endIcon;
        this.refreshLayout = refreshLayout;
        this.infoText = infoText;
        this.noticeText = noticeText;
        this.messageText = messageText;
        this.timeText = timeText;
        this.summaryText = summaryText;
        this.dividerView = dividerView;
    }

    @Override
    public final View getRoot() {
        return root ;
    }
}
