/*
 * Holds a tab row's views: the constructor stores the root, text and divider it is given, and
 * getRoot returns that root.
 */
package app.lantaren.binding;

/**
 * A tab row: its name text and the line under it.
 */
public final class TextItemBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.TextView textView;
    /**
     * Typed as a plain View, so any kind of view can serve as the line.
     */
    public final android.view.View divider;

    public TextItemBinding(androidx.constraintlayout.widget.ConstraintLayout root,
                           android.widget.TextView textView, android.view.View divider) {
        this.root = root;
        this.textView = textView;
        this.divider = divider;
    }

    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
