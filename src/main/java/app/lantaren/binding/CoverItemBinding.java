/*
 * Bundles the views of one item under a ConstraintLayout root: an ImageView, a nested
 * RecyclerView, an SVGAImageView2, two MarqueeTextViews and a plain View. It only stores what the
 * constructor is given and has no inflate or bind, so the caller must find each view and pass them
 * in field order. All fields are final, so the set of views is fixed for the binding's life.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.SVGAImageView2;

public final class CoverItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView gradeImage;

    public final RecyclerView rankRecycleView;

    public final SVGAImageView2 svgaEntryAnim;

    public final MarqueeTextView gradeLeftTime;

    public final MarqueeTextView gradeNum;

    public final View emptyView;

    public CoverItemBinding(final ConstraintLayout rootView,
            final ImageView gradeImage,
            final RecyclerView rankRecycleView,
            final SVGAImageView2 svgaEntryAnim,
            final MarqueeTextView gradeLeftTime,
            final MarqueeTextView gradeNum,
            final View emptyView) {
        this.rootView = rootView;
        this.gradeImage = gradeImage;
        this.rankRecycleView = rankRecycleView;
        this.svgaEntryAnim = svgaEntryAnim;
        this.gradeLeftTime = gradeLeftTime;
        this.gradeNum = gradeNum;
        this.emptyView = emptyView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
