/*
 * Holds a ConstraintLayout root with a MagicIndicator, a ViewPager and a nested VoiceDialogBinding
 * held in tabs. The constructor stores all four unchecked, getRoot returns root, and the nested
 * binding's views are reached through tabs.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import talnebex.VoiceDialogBinding;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TabPagerBinding3 implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final VoiceDialogBinding tabs;
    public final MagicIndicator indicator;
    public final ViewPager pager;

    public TabPagerBinding3(ConstraintLayout root, VoiceDialogBinding tabs, MagicIndicator indicator, ViewPager pager) {
        this.root = root;
        this.tabs = tabs;
        this.indicator = indicator;
        this.pager = pager;
    }

    // Returns the root view of this binding.
    @Override
    public View getRoot() {
        return root;
    }
}
