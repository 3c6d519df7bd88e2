/*
 * Binds a layout with a title TextView, an EditText, a submit TextView and a nested
 * TitleBarBinding2 held in the field named watcher. Two getters expose the EditText and the nested
 * binding under other names.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.binding.TitleBarBinding2;

public final class InputFormBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final EditText inputEdit;
    public final TitleBarBinding2 watcher;
    public final TextView submitText;

    public InputFormBinding(ConstraintLayout root, TextView titleText, EditText inputEdit, TitleBarBinding2 watcher, TextView submitText) {
        this.root = root;
        this.titleText = titleText;
        this.inputEdit = inputEdit;
        this.watcher = watcher;
        this.submitText = submitText;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /** The amount field and the title bar under the names the free-policy withdraw screen reads. */
    public EditText getEtSalaryAmount() {
        return inputEdit;
    }

    /**
     * Returns the watcher field, the same TitleBarBinding2 passed to the constructor.
     */
    public TitleBarBinding2 getWinshipBar() {
        return watcher;
    }
}
