/*
 * Inflates the view_h5_load_error layout, or wraps one already inflated, and holds typed
 * references to its ConstraintLayout root and the tv_load_again text view. Both inflate overloads
 * lead to bind, which looks the child up by id and either builds the binding or throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class ViewH5LoadErrorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvLoadAgain;

    public ViewH5LoadErrorBinding(ConstraintLayout rootView, TextView tvLoadAgain) {
        this.rootView = rootView;
        this.tvLoadAgain = tvLoadAgain;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewH5LoadErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewH5LoadErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater use the parent's layout params without attaching the
        // view; addView below does the attaching. With attachToParent true and a null parent,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.view_h5_load_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewH5LoadErrorBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_load_again;
            TextView tvLoadAgain = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadAgain == null) {
                break missingId;
            }

            return new ViewH5LoadErrorBinding((ConstraintLayout) rootView, tvLoadAgain);
        }
        // Reached only through the break, with id still holding the id that was not found;
        // getResourceName turns it into a name of the form package:id/tv_load_again for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
