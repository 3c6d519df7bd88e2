/*
 * Inflates the daily task layout, finds its fourteen required children and wraps them in one
 * binding. Instead of nested null checks, it walks a table of IDs in order. It stores each found
 * view by index and throws on the first one that is missing. The constructor call then casts each
 * index to the field type at the same position. This means the ID table and the cast list must
 * stay aligned.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GradientMarqueeVerticalTextView;
import com.selrevik.module_main.widgets.TaskCenterMilestoneProgressView;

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

    /**
     * The layout is inflated with a null parent, so getRoot() must be attached by the caller. The
     * root must be a ConstraintLayout, or the final cast throws.
     */
    public static TaskCenterBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.module_mine_fragment_daily_task, null, false);
        // The position of each ID fixes which field receives its view. For example, index 5 must
        // stay the milestone progress view and index 6 the task list, because the return statement
        // casts those slots to TaskCenterMilestoneProgressView and RecyclerView.
        int[] ids = {R.id.iv_daily_task_background, R.id.iv_daily_task_reward, R.id.iv_daily_task_badge,
                R.id.iv_daily_task_gift, R.id.iv_daily_task_close, R.id.pv_daily_task_milestone, R.id.rv_daily_task_list,
                R.id.tv_daily_task_points, R.id.tv_daily_task_rules, R.id.tv_daily_task_title, R.id.tv_daily_task_subtitle,
                R.id.tv_daily_task_notice, R.id.tv_daily_task_hint, R.id.tv_daily_task_footer};
        // Holds one found view per ID, at the same index as in ids.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            // The loop stops at the first missing ID and names it in the message. If ids[3] is
            // absent, the exception reports the gift icon's resource name, and later IDs are never
            // looked up.
            if (views[i] == null) {
                String resourceName = root.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Every slot is non-null here because of the loop's check. A cast only fails if a layout
        // element's type differs from the type cast at that index, which would raise
        // ClassCastException.
        return new TaskCenterBinding((ConstraintLayout) root, (ImageView) views[0], (ImageView) views[1],
                (ImageView) views[2], (ImageView) views[3], (ImageView) views[4],
                (TaskCenterMilestoneProgressView) views[5], (RecyclerView) views[6], (TextView) views[7],
                (TextView) views[8], (GradientMarqueeVerticalTextView) views[9],
                (GradientMarqueeVerticalTextView) views[10], (GradientMarqueeVerticalTextView) views[11],
                (GradientMarqueeVerticalTextView) views[12], (GradientMarqueeVerticalTextView) views[13]);
    }
}
