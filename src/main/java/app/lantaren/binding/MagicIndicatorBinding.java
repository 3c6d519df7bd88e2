/*
 * Bundles a MagicIndicator, a ViewPager and a content View under a ConstraintLayout root, together
 * with a nested VoiceBackTitleBinding. Everything is supplied through the constructor, and getRoot
 * returns the ConstraintLayout.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;

public final class MagicIndicatorBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MagicIndicator indicator;
    /**
     * tabs has the type VoiceBackTitleBinding rather than View, so it is used through that type's
     * own members.
     */
    public final VoiceBackTitleBinding tabs;
    public final View content;
    public final ViewPager viewPager;

    public MagicIndicatorBinding(
            ConstraintLayout root,
            MagicIndicator indicator,
            VoiceBackTitleBinding tabs,
            View content,
            ViewPager viewPager
    ) {
        this.root = root;
        this.indicator = indicator;
        this.tabs = tabs;
        this.content = content;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
