/*
 * Collects two ConstraintLayouts, three ImageViews, two LinearLayouts, a RecyclerView, three
 * TextViews, a GradientMarqueeTextView and a MarqueeTextView into final fields assigned once in
 * the constructor. root is the view getRoot returns. contentLayout is a second ConstraintLayout
 * held apart from it, so code attaching the layout must use root or getRoot, not contentLayout.
 * Callers fill text and images and set up the giftList RecyclerView through these fields.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientMarqueeTextView;
import com.example.common.widget.MarqueeTextView;

public final class LiveRoomHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * Shares its declared type with root, so the two are told apart only by their position in the
     * constructor, and getRoot never returns this one.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RecyclerView giftList;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final GradientMarqueeTextView titleMarquee;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final MarqueeTextView noticeMarquee;

    /**
     * Thirteen positional arguments with repeated types (two ConstraintLayout, three ImageView,
     * two LinearLayout, three TextView) mean a swapped pair compiles unnoticed. titleMarquee sits
     * between nameText and timeText, so the TextView arguments are not contiguous and are easy to
     * misalign.
     */
    public LiveRoomHolder(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView avatarImage,
            @NonNull ImageView badgeImage,
            @NonNull ImageView coverImage,
            @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout footerLayout,
            @NonNull RecyclerView giftList,
            @NonNull TextView nameText,
            @NonNull GradientMarqueeTextView titleMarquee,
            @NonNull TextView timeText,
            @NonNull TextView countText,
            @NonNull MarqueeTextView noticeMarquee
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.coverImage = coverImage;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.giftList = giftList;
        this.nameText = nameText;
        this.titleMarquee = titleMarquee;
        this.timeText = timeText;
        this.countText = countText;
        this.noticeMarquee = noticeMarquee;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
