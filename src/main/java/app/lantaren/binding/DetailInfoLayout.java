/*
 * Binds a small ConstraintLayout with one divider View and four TextViews, keeping each as a
 * public final field so callers can set text directly. getRoot returns the stored root.
 */
package app.lantaren.binding;

public final class DetailInfoLayout implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.view.View dividerView;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView valueText;
    public final android.widget.TextView actionText;

    /**
     * The four TextView parameters share a type, so the order title, subtitle, value, action must
     * be kept by every caller; a swap still compiles.
     */
    public DetailInfoLayout(androidx.constraintlayout.widget.ConstraintLayout root, android.view.View dividerView, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView valueText, android.widget.TextView actionText) {
        this.root = root;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.actionText = actionText;
    }

    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
