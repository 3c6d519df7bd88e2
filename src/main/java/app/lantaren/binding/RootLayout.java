/*
 * Wraps a lone ConstraintLayout root with no child references, so getRoot is the only access the
 * binding gives.
 */
package app.lantaren.binding;

public final class RootLayout implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public RootLayout(androidx.constraintlayout.widget.ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
