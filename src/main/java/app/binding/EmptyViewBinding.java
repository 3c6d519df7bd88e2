/*
 * Puts two unrelated layouts into the same three fields and records which one in layoutType.
 * inflate creates the empty-state layout itself, while bind wraps an existing title-bar view,
 * placing its back icon in imgEmpty and its title in tvEmpty. Both factories check required
 * children in order and throw a NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.emicaluclator.loancalculations.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding shared by two layouts; {@link #layoutType} is 1 for the empty view and 0 for the title bar.
 */
public final class EmptyViewBinding implements ViewBinding {
    /**
     * Read this before interpreting imgEmpty and tvEmpty, since the same fields hold different
     * views for each value.
     */
    public final int layoutType;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgEmpty;

    @NonNull
    public final TextView tvEmpty;

    public EmptyViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgEmpty,
                            @NonNull TextView tvEmpty, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.imgEmpty = imgEmpty;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters; the caller must
        // add the returned root to a hierarchy.
        View root = inflater.inflate(R.layout.lantaren_base_empty_view, parent, false);
        int id;
        // On any missing child the break leaves this block with id still set to that child's ID,
        // which the code after the block turns into the error message.
        missingId:
        {
            id = R.id.img_voice_room_base_empty;
            ImageView imgEmpty = ViewBindings.findChildViewById(root, id);
            if (imgEmpty == null) {
                break missingId;
            }

            id = R.id.tv_voice_room_base_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(root, id);
            if (tvEmpty == null) {
                break missingId;
            }

            return new EmptyViewBinding((ConstraintLayout) root, imgEmpty, tvEmpty, 1);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EmptyViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // A root of another type fails here with ClassCastException, before any child is
            // checked.
            ConstraintLayout llTitleBar = (ConstraintLayout) rootView;

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new EmptyViewBinding(llTitleBar, ivBack, tvTitle, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
