/*
 * Holds a panel whose header is itself a VoiceBackTitleBinding, plus a title text and a
 * RecyclerView, under a ConstraintLayout root returned by getRoot.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListPanelBinding2 implements ViewBinding {
    /**
     * A nested binding, not a View; reach its views through its own fields or its getRoot.
     */
    public final VoiceBackTitleBinding header;
    public final RecyclerView listView;
    public final ConstraintLayout rootView;
    public final TextView titleText;

    public ListPanelBinding2(ConstraintLayout rootView, VoiceBackTitleBinding header, TextView titleText, RecyclerView listView) {
        this.rootView = rootView;
        this.header = header;
        this.titleText = titleText;
        this.listView = listView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
