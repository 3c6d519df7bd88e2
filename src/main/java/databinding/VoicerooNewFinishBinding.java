/*
 * Holds a finish screen's ConstraintLayout root, a nested VoiceDialogBinding stored as
 * avatarHolder, a RecyclerView feed list, a caption text view and a divider view. The constructor
 * stores each reference unchanged. Views inside the nested binding are reached through
 * avatarHolder, not through fields of this class.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import talnebex.VoiceDialogBinding;

public final class VoicerooNewFinishBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VoiceDialogBinding avatarHolder;
    public final RecyclerView feedList;
    public final TextView captionText;
    public final View dividerView;

    public VoicerooNewFinishBinding(ConstraintLayout rootView, VoiceDialogBinding avatarHolder, RecyclerView feedList, TextView captionText, View dividerView) {
        this.rootView = rootView;
        this.avatarHolder = avatarHolder;
        this.feedList = feedList;
        this.captionText = captionText;
        this.dividerView = dividerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
