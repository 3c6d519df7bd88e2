/*
 * Gathers a cover ImageView, three RadioButtons, a RadioGroup, a RecyclerView, a title TextView,
 * two MarqueeTextViews and a VapAnimView under one root ConstraintLayout, each held in a final
 * field set once in the constructor. Callers bind data and listeners through these fields and use
 * getRoot as the view to add to a parent.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.vap.VapAnimView;

public final class ChannelListHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView coverImage;

    /**
     * The three RadioButtons are held apart from tabGroup, so code can set text or checked state
     * on one button directly. The constructor does not check whether they are children of
     * tabGroup.
     */
    @NonNull
    public final RadioButton tabOne;

    @NonNull
    public final RadioButton tabTwo;

    @NonNull
    public final RadioButton tabThree;

    @NonNull
    public final RadioGroup tabGroup;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MarqueeTextView subtitleMarquee;

    @NonNull
    public final MarqueeTextView footerMarquee;

    @NonNull
    public final VapAnimView effectView;

    /**
     * Eleven references arrive by position, and several share a type (three RadioButton, two
     * MarqueeTextView). Swapping two same-typed arguments therefore compiles and silently binds
     * the wrong widget to a field.
     */
    public ChannelListHolder(
            @NonNull ConstraintLayout root,
            @NonNull ImageView coverImage,
            @NonNull RadioButton tabOne,
            @NonNull RadioButton tabTwo,
            @NonNull RadioButton tabThree,
            @NonNull RadioGroup tabGroup,
            @NonNull RecyclerView listView,
            @NonNull TextView titleText,
            @NonNull MarqueeTextView subtitleMarquee,
            @NonNull MarqueeTextView footerMarquee,
            @NonNull VapAnimView effectView
    ) {
        this.root = root;
        this.coverImage = coverImage;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabGroup = tabGroup;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleMarquee = subtitleMarquee;
        this.footerMarquee = footerMarquee;
        this.effectView = effectView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
