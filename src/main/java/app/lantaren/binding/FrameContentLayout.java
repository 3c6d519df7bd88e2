/*
 * Wraps a ConstraintLayout root and a single FrameLayout, typically used as a slot for other
 * content, and returns the root from getRoot.
 */
package app.lantaren.binding;

public final class FrameContentLayout implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.FrameLayout contentFrame;

    public FrameContentLayout(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.FrameLayout contentFrame) {
        this.root = root;
        this.contentFrame = contentFrame;
    }

    /**
     * Always returns the root passed to the constructor, never contentFrame.
     */
    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
