/*
 * Exposes a ConstraintLayout root and two views for animation and resource playback as final
 * fields, so callers can reach them without lookups; getRoot returns the root.
 */
package app.lantaren.binding;

/**
 * Holds a VapAnimView and a LantaRenPlayResourceView; neither is started, stopped or released by
 * this class.
 */
public final class VapPlayLayout implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final com.example.common.widget.vap.VapAnimView vapView;
    public final com.lantaren.widgets.LantaRenPlayResourceView playResourceView;

    /**
     * Stores the three references without checks; a null view is kept as is and fails only when a
     * caller dereferences that field.
     */
    public VapPlayLayout(androidx.constraintlayout.widget.ConstraintLayout root, com.example.common.widget.vap.VapAnimView vapView, com.lantaren.widgets.LantaRenPlayResourceView playResourceView) {
        this.root = root;
        this.vapView = vapView;
        this.playResourceView = playResourceView;
    }

    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
