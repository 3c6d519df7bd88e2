/*
 * Binds a stats panel of level, score, rank, gold, diamond and date labels, plus an included bar,
 * under a ConstraintLayout root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.binding.TitleBarBinding2;

public final class RankInfoBinding implements ViewBinding {

    public final TextView levelText;

    public final TextView scoreText;

    public final TextView rankText;

    public final TextView goldText;

    public final TextView diamondText;

    public final TitleBarBinding2 rankInclude;

    public final ConstraintLayout rootView;

    public final TextView dateText;

    /**
     * The six TextView arguments are told apart only by position, so a swapped pair compiles and
     * shows values in each other's labels. dateText comes last, after the included binding.
     */
    public RankInfoBinding(ConstraintLayout rootView, TextView levelText, TextView scoreText, TextView rankText, TextView goldText, TextView diamondText, TitleBarBinding2 rankInclude, TextView dateText) {
        this.rootView = rootView;
        this.levelText = levelText;
        this.scoreText = scoreText;
        this.rankText = rankText;
        this.goldText = goldText;
        this.diamondText = diamondText;
        this.rankInclude = rankInclude;
        this.dateText = dateText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
