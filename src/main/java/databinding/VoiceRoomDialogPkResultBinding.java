/*
 * Holds the PK result dialog's views: background and result icon images, the star's avatar and
 * nickname, a result item list and four GradientShadowTV labels. Five getters return some of these
 * fields under other names. Each getter returns the stored field itself, so no view is created or
 * copied.
 */
package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientShadowTV;
import com.example.common.widget.MarqueeTextView;

public final class VoiceRoomDialogPkResultBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgPkResultBg;
    public final ImageView imgPkResultIcon;
    public final ImageView ivStarAvatar;
    public final RecyclerView itemList;
    /**
     * None of the getters returns shadowText4, imgPkResultIcon, ivStarAvatar or itemList, so code
     * reads those through their fields.
     */
    public final GradientShadowTV shadowText4;
    public final GradientShadowTV resultText;
    public final GradientShadowTV closeText;
    public final GradientShadowTV pkTitle;
    public final MarqueeTextView starNike;

    public VoiceRoomDialogPkResultBinding(ConstraintLayout rootView, ImageView imgPkResultBg, ImageView imgPkResultIcon, ImageView ivStarAvatar, RecyclerView itemList, GradientShadowTV shadowText4, GradientShadowTV resultText, GradientShadowTV closeText, GradientShadowTV pkTitle, MarqueeTextView starNike) {
        this.rootView = rootView;
        this.imgPkResultBg = imgPkResultBg;
        this.imgPkResultIcon = imgPkResultIcon;
        this.ivStarAvatar = ivStarAvatar;
        this.itemList = itemList;
        this.shadowText4 = shadowText4;
        this.resultText = resultText;
        this.closeText = closeText;
        this.pkTitle = pkTitle;
        this.starNike = starNike;
    }

    /*
     * The result dialog reads some views under other names: the top state label (shadowText1), the
     * result text (shadowText2), the close button (shadowText3), the background image
     * (avatarImage) and the star's nickname (titleText).
     */
    public GradientShadowTV getShadowText1() {
        // This is the same object as the pkTitle field, so text or style set through either name
        // lands on one view.
        return pkTitle;
    }

    public GradientShadowTV getShadowText2() {
        return resultText;
    }

    public GradientShadowTV getShadowText3() {
        return closeText;
    }

    public ImageView getAvatarImage() {
        // Returns the background image, not ivStarAvatar. Code that needs the star's avatar must
        // read that field directly.
        return imgPkResultBg;
    }

    public MarqueeTextView getTitleText() {
        return starNike;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
