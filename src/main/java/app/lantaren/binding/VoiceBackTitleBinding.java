/*
 * Binds an existing header view that holds an ImageButton and a TextView, checking both IDs before
 * building the holder. bind throws a NullPointerException naming the first missing view. It throws
 * a ClassCastException if the view passed in is not a ConstraintLayout.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emicaluclator.loancalculations.R;

import androidx.viewbinding.ViewBindings;

public final class VoiceBackTitleBinding implements ViewBinding {
    // Layout variant this binding was created for
    public final int type;
    public final ConstraintLayout root;
    public final ImageButton backButton;
    public final TextView titleView;

    @Override
    public View getRoot() {
        // Both branches return root, so getRoot gives the same view whatever value type holds.
        switch (type) {
            case 0:
                return root;
            default:
                return root;
        }
    }
    public static VoiceBackTitleBinding bind(View rootView) {
        ConstraintLayout root = (ConstraintLayout) rootView;
        // id is updated before each lookup, so the error below names the view that was missing.
        int id = R.id.ib_voice_back;
        ImageButton ibVoiceBack = ViewBindings.findChildViewById(rootView, id);
        if (ibVoiceBack != null) {
            id = R.id.tv_voice_title;
            TextView tvVoiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceTitle != null) {
                // bind always records type 1; any other value comes only from a direct constructor
                // call.
                return new VoiceBackTitleBinding(root, ibVoiceBack, tvVoiceTitle, 1);
            }
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

    /**
     * type is the last argument but is assigned first. The other three arguments are stored
     * unchecked.
     */
    public VoiceBackTitleBinding(ConstraintLayout root, ImageButton backButton, TextView titleView, int type) {
        this.type = type;
        this.root = root;
        this.backButton = backButton;
        this.titleView = titleView;
    }
}
