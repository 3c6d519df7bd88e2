/*
 * Holds the views of a detail page: four image buttons, a poster image, a title marquee, a scroll
 * container, a comment list, a SmartRefreshLayout and a divider view. All twelve references are
 * final and stored by the constructor; getRoot returns the outer ConstraintLayout, and bodyLayout
 * is a second, separate ConstraintLayout reference.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.MarqueeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DetailPageBinding implements ViewBinding {
    public final NestedScrollView scrollContainer;
    public final ImageButton backButton;
    public final ConstraintLayout bodyLayout;
    public final RecyclerView commentList;
    public final View dividerView;
    public final ImageButton likeButton;
    public final ImageView posterImage;
    public final ConstraintLayout rootLayout;
    public final SmartRefreshLayout refreshLayout;
    public final ImageButton shareButton;
    public final MarqueeTextView titleMarquee;
    public final ImageButton moreButton;

    /**
     * The back, share, like and more buttons are all ImageButton and are passed in that order,
     * third through sixth; swapping any two compiles but binds the wrong button.
     */
    public DetailPageBinding(ConstraintLayout rootLayout, ConstraintLayout bodyLayout, ImageButton backButton, ImageButton shareButton, ImageButton likeButton, ImageButton moreButton, View dividerView, ImageView posterImage, NestedScrollView scrollContainer, RecyclerView commentList, SmartRefreshLayout refreshLayout, MarqueeTextView titleMarquee) {
        this.scrollContainer = scrollContainer;
        this.backButton = backButton;
        this.bodyLayout = bodyLayout;
        this.commentList = commentList;
        this.dividerView = dividerView;
        this.likeButton = likeButton;
        this.posterImage = posterImage;
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.shareButton = shareButton;
        this.titleMarquee = titleMarquee;
        this.moreButton = moreButton;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /** The unread dot, passed seventh (dividerView), under the name the agency info observer reads. */
    public View getImgMineAgencyUnRead() {
        return dividerView;
    }

}
