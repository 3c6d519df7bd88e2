/*
 * Has the same shape as FrameContentLayout, a ConstraintLayout root plus one FrameLayout, and only
 * stores and returns those references.
 */
package app.lantaren.binding;

public final class FrameHolderLayout implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.FrameLayout contentFrame;

    public FrameHolderLayout(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.FrameLayout contentFrame) {
        this.root = root;
        this.contentFrame = contentFrame;
    }

    /**
     * Returns the root, which is a different object from contentFrame.
     */
    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
