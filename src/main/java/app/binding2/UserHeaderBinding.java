/*
 * Gathers the views of one header layout, a nested TitleBarBinding plus many TextViews and one
 * GradientTextView, into final fields set once by the constructor. getRoot returns the
 * ConstraintLayout root, while the nested binding is a separate ViewBinding whose views are
 * reached through headerBinding.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TitleBarBinding;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientTextView;

public final class UserHeaderBinding implements ViewBinding {

    public final TitleBarBinding headerBinding;
    public final TextView ageText;
    public final TextView cityText;
    public final ConstraintLayout rootLayout;
    public final TextView signatureText;
    /**
     * Declared as GradientTextView, so a plain TextView cannot be passed in this slot of the
     * constructor.
     */
    public final GradientTextView levelText;
    public final TextView followCountText;
    public final TextView extraText;
    public final TextView genderText;
    public final TextView nicknameText;
    public final TextView visitorCountText;
    public final TextView tagText;
    public final View dividerView;
    public final TextView fansCountText;
    public final TextView likeCountText;

    /**
     * Eleven of the fourteen parameters after the root are plain TextViews, so argument order
     * alone ties each field to its view; swapping followCountText and fansCountText, for example,
     * compiles and puts each count in the other's view.
     */
    public UserHeaderBinding(final ConstraintLayout rootLayout, final TitleBarBinding headerBinding, final TextView nicknameText, final TextView genderText, final TextView ageText, final TextView cityText, final TextView signatureText, final GradientTextView levelText, final TextView followCountText, final TextView fansCountText, final TextView likeCountText, final TextView visitorCountText, final TextView tagText, final TextView extraText, final View dividerView) {
        super();
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.nicknameText = nicknameText;
        this.genderText = genderText;
        this.ageText = ageText;
        this.cityText = cityText;
        this.signatureText = signatureText;
        this.levelText = levelText;
        this.followCountText = followCountText;
        this.fansCountText = fansCountText;
        this.likeCountText = likeCountText;
        this.visitorCountText = visitorCountText;
        this.tagText = tagText;
        this.extraText = extraText;
        this.dividerView = dividerView;
    }

    /**
     * Returns rootLayout, never the root of headerBinding.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
