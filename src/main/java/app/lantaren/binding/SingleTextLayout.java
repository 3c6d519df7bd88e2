/*
 * Binds a ConstraintLayout root with one TextView, so callers set the label through labelText and
 * attach the layout through getRoot.
 */
package app.lantaren.binding;

public final class SingleTextLayout implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.TextView labelText;

    public SingleTextLayout(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView labelText) {
        this.root = root;
        this.labelText = labelText;
    }

    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
