/*
 * Holds the emoticon picker's views as public final fields set once by the constructor. getRoot
 * returns the constraint root that the dialog shows.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.example.common.widget.BlurView3;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** The room emoticon picker (lantaren_dialog_emoticons): blurred back, category strip, tap-out area and pages. */
public final class DialogEmoticonsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BlurView3 blurView;
    public final MagicIndicator indicator;
    public final View divider;
    public final ViewPager pager;

    /**
     * Takes five views in field order. Unlike most bindings here, it has no null annotations, so a
     * null argument is stored without complaint and only fails when a caller uses that field.
     */
    public DialogEmoticonsBinding(ConstraintLayout rootView, BlurView3 blurView, MagicIndicator indicator, View divider, ViewPager pager) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.indicator = indicator;
        this.divider = divider;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
