package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientTextView;
import com.lantaren.ui.view.LuckyPoolNumberPanelView;
import com.lantaren.ui.view.LuckyPoolProgressView;

public final class VoiceRoomGiftLuckyPoolBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final GradientTextView imageA;
    public final GradientTextView imageB;
    public final GradientTextView gtvLuckyPoolRatio10;
    public final ImageView gtvLuckyPoolRatio20;
    public final ImageView gtvLuckyPoolRatio50;
    public final LuckyPoolProgressView progressView;
    public final LuckyPoolNumberPanelView panelView;
    public final View background;

    public VoiceRoomGiftLuckyPoolBinding(ConstraintLayout rootView, GradientTextView imageA, GradientTextView imageB, GradientTextView gtvLuckyPoolRatio10, ImageView gtvLuckyPoolRatio20, ImageView gtvLuckyPoolRatio50, LuckyPoolProgressView progressView, LuckyPoolNumberPanelView panelView, View background) {
        this.rootView = rootView;
        this.imageA = imageA;
        this.imageB = imageB;
        this.gtvLuckyPoolRatio10 = gtvLuckyPoolRatio10;
        this.gtvLuckyPoolRatio20 = gtvLuckyPoolRatio20;
        this.gtvLuckyPoolRatio50 = gtvLuckyPoolRatio50;
        this.progressView = progressView;
        this.panelView = panelView;
        this.background = background;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
