/*
 * Gathers the views of a layout with paired left and right members: two LantaRenPkCampTopThreeView
 * fields, two ConstraintLayout panels, and four GradientShadowTV fields for scores and names.
 * Alongside them sit a LinearLayout, a PkProgressBarLayout, a timer TextView, an SVGAImageView, a
 * plain divider View, a StartPkView and a status TextView. Every reference is final and set once
 * in the constructor, and getRoot returns root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientShadowTV;
import com.opensource.svgaplayer.SVGAImageView;
import com.lantaren.widgets.StartPkView;
import com.lantaren.widgets.LantaRenPkCampTopThreeView;
import com.lantaren.widgets.pkprogress.PkProgressBarLayout;

public final class PkBattleHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LantaRenPkCampTopThreeView leftCampView;

    @NonNull
    public final LantaRenPkCampTopThreeView rightCampView;

    /**
     * leftPanel and rightPanel share ConstraintLayout as their type with root, yet getRoot returns
     * only root, so attaching a panel instead would detach the rest of the layout.
     */
    @NonNull
    public final ConstraintLayout leftPanel;

    @NonNull
    public final ConstraintLayout rightPanel;

    @NonNull
    public final LinearLayout scoreLayout;

    @NonNull
    public final PkProgressBarLayout progressBar;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final SVGAImageView effectView;

    /**
     * Typed as a bare View, so only generic View calls such as visibility or background changes
     * are available on it without a cast.
     */
    @NonNull
    public final View divider;

    /**
     * The four GradientShadowTV fields form two left/right pairs of the same type. Code updating
     * one side must pick the matching left or right field, since nothing in this class ties a
     * score to its name.
     */
    @NonNull
    public final GradientShadowTV leftScoreText;

    @NonNull
    public final GradientShadowTV rightScoreText;

    @NonNull
    public final GradientShadowTV leftNameText;

    @NonNull
    public final GradientShadowTV rightNameText;

    @NonNull
    public final StartPkView startButton;

    @NonNull
    public final TextView statusText;

    /**
     * Sixteen positional arguments contain same-typed runs: leftCampView/rightCampView,
     * leftPanel/rightPanel, and the four GradientShadowTV values. A swapped left/right pair
     * compiles and binds each side's data to the other side's view.
     */
    public PkBattleHolder(
            @NonNull ConstraintLayout root,
            @NonNull LantaRenPkCampTopThreeView leftCampView,
            @NonNull LantaRenPkCampTopThreeView rightCampView,
            @NonNull ConstraintLayout leftPanel,
            @NonNull ConstraintLayout rightPanel,
            @NonNull LinearLayout scoreLayout,
            @NonNull PkProgressBarLayout progressBar,
            @NonNull TextView timerText,
            @NonNull SVGAImageView effectView,
            @NonNull View divider,
            @NonNull GradientShadowTV leftScoreText,
            @NonNull GradientShadowTV rightScoreText,
            @NonNull GradientShadowTV leftNameText,
            @NonNull GradientShadowTV rightNameText,
            @NonNull StartPkView startButton,
            @NonNull TextView statusText
    ) {
        this.root = root;
        this.leftCampView = leftCampView;
        this.rightCampView = rightCampView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.scoreLayout = scoreLayout;
        this.progressBar = progressBar;
        this.timerText = timerText;
        this.effectView = effectView;
        this.divider = divider;
        this.leftScoreText = leftScoreText;
        this.rightScoreText = rightScoreText;
        this.leftNameText = leftNameText;
        this.rightNameText = rightNameText;
        this.startButton = startButton;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
