/*
 * Holds twenty view references for one screen, one of them the root ConstraintLayout, so callers
 * reach each view through a public final field instead of looking it up again. The constructor
 * only stores what it is given, in parameter order, with no lookups or null checks, so whoever
 * builds it must pass views taken from the same inflated tree. getRoot hands the root back through
 * the androidx ViewBinding interface.
 */
package app.lantaren.binding;

public final class ActivityLantaRenMyLevelBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Public and final: callers read views directly and nothing can reassign a field after
     * construction, though each referenced view stays fully mutable.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.ImageView avatarImage;
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final android.widget.FrameLayout contentFrame;
    public final android.widget.ImageView coverImage;
    public final android.widget.ImageView backImage;
    public final android.widget.ProgressBar loadingBar;
    public final android.widget.RadioButton radioOption;
    public final android.widget.RadioGroup radioGroup;
    public final androidx.recyclerview.widget.RecyclerView recyclerList;
    public final androidx.core.widget.NestedScrollView scrollContainer;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView infoText;
    public final android.widget.TextView timeText;
    public final android.widget.TextView nameText;
    public final android.view.View dividerTop;
    public final android.view.View dividerBottom;
    public final android.widget.ImageView badgeImage;
    public final android.view.View footerDivider;

    /**
     * Arguments are positional, and several share a type (five TextViews, four ImageViews, three
     * plain Views, two ConstraintLayouts), so swapping two of the same type compiles but binds the
     * wrong view; for example, passing the name view in the timeText slot leaves timeText pointing
     * at the name view. A null argument is stored as is and fails only when a caller uses that
     * field.
     */
    public ActivityLantaRenMyLevelBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView avatarImage, androidx.constraintlayout.widget.ConstraintLayout headerLayout, android.widget.FrameLayout contentFrame, android.widget.ImageView coverImage, android.widget.ImageView backImage, android.widget.ProgressBar loadingBar, android.widget.RadioButton radioOption, android.widget.RadioGroup radioGroup, androidx.recyclerview.widget.RecyclerView recyclerList, androidx.core.widget.NestedScrollView scrollContainer, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView infoText, android.widget.TextView timeText, android.widget.TextView nameText, android.view.View dividerTop, android.view.View dividerBottom, android.widget.ImageView badgeImage, android.view.View footerDivider) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.headerLayout = headerLayout;
        this.contentFrame = contentFrame;
        this.coverImage = coverImage;
        this.backImage = backImage;
        this.loadingBar = loadingBar;
        this.radioOption = radioOption;
        this.radioGroup = radioGroup;
        this.recyclerList = recyclerList;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.timeText = timeText;
        this.nameText = nameText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.badgeImage = badgeImage;
        this.footerDivider = footerDivider;
    }

    /**
     * Returns the same root instance on every call, because the field is final and set once in the
     * constructor.
     */
    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
