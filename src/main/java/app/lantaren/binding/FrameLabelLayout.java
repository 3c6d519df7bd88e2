/*
 * Binds a layout whose root is a FrameLayout rather than a ConstraintLayout, holding an inner
 * FrameLayout, an icon and a label. getRoot returns that FrameLayout, typed as View.
 */
package app.lantaren.binding;

public final class FrameLabelLayout implements androidx.viewbinding.ViewBinding {
    public final android.widget.FrameLayout root;
    public final android.widget.FrameLayout contentFrame;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView labelText;

    /**
     * The root and contentFrame are both FrameLayouts, so passing them in the wrong order compiles
     * but makes getRoot return the inner frame.
     */
    public FrameLabelLayout(android.widget.FrameLayout root, android.widget.FrameLayout contentFrame, android.widget.ImageView iconImage, android.widget.TextView labelText) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
