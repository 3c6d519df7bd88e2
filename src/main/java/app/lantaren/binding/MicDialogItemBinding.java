/*
 * Inflates a mic dialog row whose layout root is itself a TextView and exposes that view through
 * two fields.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.emicaluclator.loancalculations.R;

public final class MicDialogItemBinding implements ViewBinding {
    public final TextView nameText;

    public final TextView micLabel;

    /**
     * The two arguments may be the same view. inflate passes the root for both, so nameText and
     * micLabel then refer to one TextView, and setting either changes the same text.
     */
    public MicDialogItemBinding(TextView rootView, TextView textView) {
        this.nameText = rootView;
        this.micLabel = textView;
    }

    public static MicDialogItemBinding inflate(LayoutInflater inflater,
                                        ViewGroup parent) {
        // parent supplies layout params only; the two-argument form never attaches the row.
        View root = inflater.inflate(R.layout.lantaren_item_dialog_mic_base_rig, parent,
                false);

        if (root == null) {
            throw new NullPointerException("rootView");
        }

        // The root is cast to TextView, which throws ClassCastException if the layout's root is
        // any other view type.
        return new MicDialogItemBinding(
                (TextView) root,
                (TextView) root);
    }

    /** The same in the three-argument form; with attachToParent the row is added to parent. */
    public static MicDialogItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        MicDialogItemBinding binding = inflate(inflater, parent);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }

    @Override
    public View getRoot() {
        return nameText;
    }
}
