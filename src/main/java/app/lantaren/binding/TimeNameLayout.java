package app.lantaren.binding;

public final class TimeNameLayout implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.TextView nameText;
    public final android.widget.TextView timeText;

    /**
     * nameText comes before timeText here, the reverse of ActivityLantaRenMyLevelBinding; keep
     * that in mind when copying call sites.
     */
    public TimeNameLayout(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView nameText, android.widget.TextView timeText) {
        this.root = root;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
