/*
 * Holds the views of an agency info layout in final fields, all found and passed in by the caller,
 * since there is no inflate method. The nested statusBinding is another binding object, not a
 * view.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import talnebex.VoiceDialogBinding;

public final class AgencyInfoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final VoiceDialogBinding statusBinding;
    public final ImageView avatar;
    public final ImageView badge;

    public final TextView titleText;
    public final LinearLayout infoLayout;

    public final LinearLayout actionLayout;
    public final TextView descText;
    public final View divider;

    /**
     * Arguments are positional and not in field order. titleTextInfo becomes titleText and
     * titleTextDesc becomes descText, so swapping these two TextViews still compiles but puts each
     * text in the other view.
     */
    public AgencyInfoBinding(
            ConstraintLayout root,
            VoiceDialogBinding loadingDialog,
            ImageView avatar,
            ImageView badge,
            LinearLayout infoLayout,
            LinearLayout actionLayout,
            TextView titleTextInfo,
            TextView titleTextDesc,
            View viewDivider) {
        this.root = root;
        this.statusBinding = loadingDialog;
        this.avatar = avatar;
        this.badge = badge;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.titleText = titleTextInfo;
        this.descText = titleTextDesc;
        this.divider = viewDivider;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
