/*
 * Holds the lucky-pool gift panel's views under a ConstraintLayout root: three GradientTextView
 * ratio labels, two images, a LuckyPoolProgressView, a LuckyPoolNumberPanelView and a background
 * view. The constructor stores each reference unchanged and getRoot returns the root.
 */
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
    /**
     * These three labels are distinct views. The binding sets no text on them, so what they show
     * comes from the layout or from calling code.
     */
    public final GradientTextView gtvLuckyPoolRatio10;
    public final GradientTextView gtvLuckyPoolRatio20;
    public final GradientTextView gtvLuckyPoolRatio50;
    public final ImageView imageA;
    public final ImageView imageB;
    public final LuckyPoolProgressView progressView;
    public final LuckyPoolNumberPanelView panelView;
    public final View background;

    /**
     * Arguments are stored in parameter order. The three ratio labels share a type, so swapping
     * two of them would still compile but would wire the wrong label.
     */
    public VoiceRoomGiftLuckyPoolBinding(ConstraintLayout rootView, GradientTextView gtvLuckyPoolRatio10, GradientTextView gtvLuckyPoolRatio20, GradientTextView gtvLuckyPoolRatio50, ImageView imageA, ImageView imageB, LuckyPoolProgressView progressView, LuckyPoolNumberPanelView panelView, View background) {
        this.rootView = rootView;
        this.gtvLuckyPoolRatio10 = gtvLuckyPoolRatio10;
        this.gtvLuckyPoolRatio20 = gtvLuckyPoolRatio20;
        this.gtvLuckyPoolRatio50 = gtvLuckyPoolRatio50;
        this.imageA = imageA;
        this.imageB = imageB;
        this.progressView = progressView;
        this.panelView = panelView;
        this.background = background;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
