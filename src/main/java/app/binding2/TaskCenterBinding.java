package app.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.GradientMarqueeVerticalTextView;
import com.selrevik.module_main.widgets.TaskCenterMilestoneProgressView;

/**
 * Holds fifteen view references for the task center layout, including a
 * TaskCenterMilestoneProgressView and five GradientMarqueeVerticalTextView fields. Nothing here
 * sets progress, text or list adapters.
 */
public final class TaskCenterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView backgroundImage;
    public final ImageView rewardIcon;
    public final ImageView badgeIcon;
    public final ImageView giftIcon;
    public final ImageView closeIcon;
    public final TaskCenterMilestoneProgressView progressView;
    public final RecyclerView taskList;
    public final TextView pointsText;
    public final TextView rulesText;
    public final GradientMarqueeVerticalTextView titleText;
    public final GradientMarqueeVerticalTextView subtitleText;
    public final GradientMarqueeVerticalTextView noticeText;
    public final GradientMarqueeVerticalTextView hintText;
    public final GradientMarqueeVerticalTextView footerText;

    /**
     * Five ImageView and five GradientMarqueeVerticalTextView arguments sit in runs, so any swap
     * within a run compiles. Keep the declared order when editing this signature or its callers.
     */
    public TaskCenterBinding(ConstraintLayout rootView, ImageView backgroundImage, ImageView rewardIcon, ImageView badgeIcon, ImageView giftIcon, ImageView closeIcon, TaskCenterMilestoneProgressView progressView, RecyclerView taskList, TextView pointsText, TextView rulesText, GradientMarqueeVerticalTextView titleText, GradientMarqueeVerticalTextView subtitleText, GradientMarqueeVerticalTextView noticeText, GradientMarqueeVerticalTextView hintText, GradientMarqueeVerticalTextView footerText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.rewardIcon = rewardIcon;
        this.badgeIcon = badgeIcon;
        this.giftIcon = giftIcon;
        this.closeIcon = closeIcon;
        this.progressView = progressView;
        this.taskList = taskList;
        this.pointsText = pointsText;
        this.rulesText = rulesText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.noticeText = noticeText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
