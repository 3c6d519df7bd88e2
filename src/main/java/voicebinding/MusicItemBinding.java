/*
 * Holds the two text views of one music list row under its ConstraintLayout root, all supplied by
 * the constructor. getRoot returns the root typed as ConstraintLayout, narrowing the View that
 * ViewBinding declares.
 */
package voicebinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

/**
 * Views of lantaren_item_music_list, looked up by MusicListActivity.MusicListAdapter.createItemBinding:
 * the duration text and the marquee name.
 */
public final class MusicItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final MarqueeTextView marqueeText;

    public MusicItemBinding(ConstraintLayout rootView, TextView titleText, MarqueeTextView marqueeText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.marqueeText = marqueeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
