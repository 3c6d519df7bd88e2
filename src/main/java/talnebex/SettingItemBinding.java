/*
 * Holds the views of a settings screen: a TitleBarBinding toolbar, an icon, a SwitchButton,
 * several TextViews, a MarqueeTextView and a divider, under a ConstraintLayout root. The caller
 * passes every view to the constructor, and getRoot returns the root.
 */
package talnebex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.binding.TitleBarBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.SwitchButton;

public final class SettingItemBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TitleBarBinding toolbar;
    public final ImageView icon;

    public final SwitchButton switchButton;
    public final TextView title;

    public final TextView subtitle;
    public final MarqueeTextView marqueeText;

    public final TextView summary;
    public final TextView hint;

    public final View divider;
    /**
     * Four TextView parameters follow one another (title, subtitle, then summary and hint after
     * marqueeText), so the order matters: swapped arguments still compile.
     */
    public SettingItemBinding(ConstraintLayout rootView,
                              TitleBarBinding toolbar,
                              ImageView icon,
                              SwitchButton switchButton,
                              TextView title,
                              TextView subtitle,
                              MarqueeTextView marqueeText,
                              TextView summary,
                              TextView hint,
                              View divider) {
        this.root = rootView;
        this.toolbar = toolbar;
        this.icon = icon;
        this.switchButton = switchButton;
        this.title = title;
        this.subtitle = subtitle;
        this.marqueeText = marqueeText;
        this.summary = summary;
        this.hint = hint;
        this.divider = divider;
    }


    @Override
    public final View getRoot() {
        return root;
    }
}
