/*
 * Holds the views of a four-tab bottom bar under one ConstraintLayout. Each tab has a
 * ConstraintLayout container, an SVGAImageView icon and a TextView label, and there are two
 * GradientTextView badges besides. The constructor takes fifteen views and stores each one without
 * lookups or checks, so callers must pass them in its exact order.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ModuleLoginMainBottomTabBarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * The four SVGAImageViews, the four containers and the four labels line up by suffix: Char,
     * MainGame, MainLantaRen and Mine. The MainLantaRen container is named rlMainLantaRenIn.
     */
    public final SVGAImageView lottieChar;
    public final SVGAImageView lottieMainGame;
    public final SVGAImageView lottieMainLantaRen;
    public final SVGAImageView lottieMine;
    public final GradientTextView lottieMineUnRead;
    public final ConstraintLayout rlChar;
    public final ConstraintLayout rlMainGame;
    public final ConstraintLayout rlMainLantaRenIn;
    public final ConstraintLayout rlMine;
    public final TextView tvLottieChar;
    public final TextView tvLottieMainGame;
    public final TextView tvLottieMainLantaRen;
    public final TextView tvLottieMine;
    /**
     * Separate from lottieMineUnRead; both are GradientTextViews, so passing one in place of the
     * other still compiles.
     */
    public final GradientTextView tvUnreadCount;

    public ModuleLoginMainBottomTabBarBinding(ConstraintLayout rootView, SVGAImageView lottieChar,
            SVGAImageView lottieMainGame, SVGAImageView lottieMainLantaRen, SVGAImageView lottieMine,
            GradientTextView lottieMineUnRead, ConstraintLayout rlChar, ConstraintLayout rlMainGame,
            ConstraintLayout rlMainLantaRenIn, ConstraintLayout rlMine, TextView tvLottieChar,
            TextView tvLottieMainGame, TextView tvLottieMainLantaRen, TextView tvLottieMine,
            GradientTextView tvUnreadCount) {
        this.rootView = rootView;
        this.lottieChar = lottieChar;
        this.lottieMainGame = lottieMainGame;
        this.lottieMainLantaRen = lottieMainLantaRen;
        this.lottieMine = lottieMine;
        this.lottieMineUnRead = lottieMineUnRead;
        this.rlChar = rlChar;
        this.rlMainGame = rlMainGame;
        this.rlMainLantaRenIn = rlMainLantaRenIn;
        this.rlMine = rlMine;
        this.tvLottieChar = tvLottieChar;
        this.tvLottieMainGame = tvLottieMainGame;
        this.tvLottieMainLantaRen = tvLottieMainLantaRen;
        this.tvLottieMine = tvLottieMine;
        this.tvUnreadCount = tvUnreadCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
