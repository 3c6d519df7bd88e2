/*
 * Binds an input row: an EditText, a FlexboxLayout of tags, three TextViews and a divider, all
 * under a ConstraintLayout root. The fields only give direct access; input handling, counting and
 * sending live in whatever code uses them.
 */
package app.lantaren.binding;

public final class InputTagLayout implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.EditText inputField;
    /**
     * FlexboxLayout places its children in rows that wrap, so tags added to it flow onto new lines
     * as space runs out.
     */
    public final com.google.android.flexbox.FlexboxLayout tagLayout;
    public final android.widget.TextView hintText;
    public final android.widget.TextView sendText;
    public final android.widget.TextView countText;
    public final android.view.View dividerView;

    /**
     * hintText, sendText and countText are all TextViews, so their order must match the field
     * names; the compiler will not catch a swap.
     */
    public InputTagLayout(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.EditText inputField, com.google.android.flexbox.FlexboxLayout tagLayout, android.widget.TextView hintText, android.widget.TextView sendText, android.widget.TextView countText, android.view.View dividerView) {
        this.root = root;
        this.inputField = inputField;
        this.tagLayout = tagLayout;
        this.hintText = hintText;
        this.sendText = sendText;
        this.countText = countText;
        this.dividerView = dividerView;
    }

    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
