/*
 * Binds an icon and a value label inside a ConstraintLayout. Its inflate factory builds one from
 * an inflated layout, looks up the image and the text by id, and fails fast with the resource name
 * of the first view it cannot find.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftIconBinding implements ViewBinding {

    public final ImageView giftIcon;

    public final TextView valueText;

    public GiftIconBinding(ImageView giftIcon, TextView valueText, ConstraintLayout rootView) {
        this.rootView = rootView;
        this.giftIcon = giftIcon;
        this.valueText = valueText;
    }

    public final ConstraintLayout rootView;

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /** Inflates the room background preview dialog (lantaren_dialog_room_background_preview). */
    public static GiftIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand only when attachToParent is true,
        // so parent may be null only when that flag is false.
        View rootView = inflater.inflate(com.emicaluclator.loancalculations.R.layout.lantaren_dialog_room_background_preview, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id always holds the last id tried, so if the image is found but the text is not, id is
        // tv_confirm and the exception names that view.
        int id = com.emicaluclator.loancalculations.R.id.iv_background_preview;
        ImageView preview = ViewBindings.findChildViewById(rootView, id);
        if (preview != null) {
            id = com.emicaluclator.loancalculations.R.id.tv_confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm != null) {
                // The root is cast to ConstraintLayout, so a layout with another root type throws
                // ClassCastException here instead.
                return new GiftIconBinding(preview, confirm, (ConstraintLayout) rootView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
