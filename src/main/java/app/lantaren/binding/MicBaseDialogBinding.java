/*
 * Binds the lantaren_dialog_mic_base_rig layout. inflate looks up four children one after another
 * and builds the binding only when all of them exist; otherwise it throws with the missing view's
 * resource name. The constructor takes views that are already found, and two getters return the
 * blur view and the list under other names.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.BlurView3;

import androidx.viewbinding.ViewBindings;

public final class MicBaseDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final BlurView3 blurBackground;
    public final View dividerView;
    public final Button actionButton;
    public final RecyclerView micRecycler;

    public MicBaseDialogBinding(ConstraintLayout root, BlurView3 blurBackground,
            View dividerView, Button actionButton, RecyclerView micRecycler) {
        this.root = root;
        this.blurBackground = blurBackground;
        this.dividerView = dividerView;
        this.actionButton = actionButton;
        this.micRecycler = micRecycler;
    }

    // The report dialog reads the blur view and the list under these names.
    public BlurView3 getBlurredBackground() {
        return blurBackground;
    }

    public RecyclerView getRecycler() {
        return micRecycler;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static MicBaseDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // parent supplies the root's LayoutParams, while attachToRoot false leaves attaching to
        // the caller. parent may be null, in which case no parent LayoutParams are generated.
        View rootView = inflater.inflate(R.layout.lantaren_dialog_mic_base_rig, parent, false);
        // viewId tracks the child being looked up so a missing one can be reported by name
        int viewId = R.id.bvLantaRenGift;
        // The lookups are nested, so each child is searched only after the previous one was found.
        // The type is inferred from the variable, so a view of another type at that id throws
        // ClassCastException.
        BlurView3 blurBackground = ViewBindings.findChildViewById(rootView, viewId);
        if (blurBackground != null) {
            // viewId is updated before every lookup, so on failure it holds the id that was not
            // found. For example, if the blur view and the divider exist but the button does not,
            // viewId ends as the button id and the message names it.
            viewId = R.id.view;
            View dividerView = ViewBindings.findChildViewById(rootView, viewId);
            if (dividerView != null) {
                viewId = R.id.voice_room_btn_dialog_mic_base_rig;
                Button actionButton = ViewBindings.findChildViewById(rootView, viewId);
                if (actionButton != null) {
                    viewId = R.id.voice_room_rv_dialog_mic_base_rig;
                    RecyclerView micRecycler = ViewBindings.findChildViewById(rootView, viewId);
                    if (micRecycler != null) {
                        return new MicBaseDialogBinding((ConstraintLayout) rootView, blurBackground,
								dividerView, actionButton, micRecycler);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
