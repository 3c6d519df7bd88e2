/*
 * Holds an ImageView, an ImageButton, a MagicIndicator and a ViewPager under a ConstraintLayout
 * root. The binding only stores them; it does not link the indicator to the pager's page changes.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MagicTabBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final ImageButton imageButton;
    public final MagicIndicator magicIndicator;
    public final ViewPager viewPager;

    /**
     * Arguments are stored as given; a null one leaves its field null for the life of the binding.
     */
    public MagicTabBinding(ConstraintLayout root, ImageView imageView, ImageButton imageButton, MagicIndicator magicIndicator, ViewPager viewPager) {
        this.root = root;
        this.imageView = imageView;
        this.imageButton = imageButton;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
