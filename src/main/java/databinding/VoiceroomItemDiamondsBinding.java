package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientTextView;
import com.lantaren.widgets.LantaRenStrokeTextView;

public final class VoiceroomItemDiamondsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final GradientTextView tvLantaRenDiamond;
    public final LantaRenStrokeTextView tvLantaRenCoins;
    public final View viewBg;

    public VoiceroomItemDiamondsBinding(ConstraintLayout rootView, GradientTextView tvLantaRenDiamond, LantaRenStrokeTextView tvLantaRenCoins, View viewBg) {
        this.rootView = rootView;
        this.tvLantaRenDiamond = tvLantaRenDiamond;
        this.tvLantaRenCoins = tvLantaRenCoins;
        this.viewBg = viewBg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
