/*
 * Binds an included bar's root to its bg_view, iv_back and tv_title children using plain
 * findViewById. bind looks up all three before checking any, then throws once if any is absent.
 * getRoot returns the stored root cast to ViewGroup.
 */
package giftmessage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.emicaluclator.loancalculations.R;

/**
 * The title bar included at the top of the wall screens: its background, the back icon and the
 * title text.
 */
public final class BottomBarBinding implements ViewBinding {
    public final View rootView;

    public final View bgView;

    public final View ivBack;

    public final TextView tvTitle;

    public BottomBarBinding(View rootView, View bgView, View ivBack, TextView tvTitle) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @Override
    public ViewGroup getRoot() {
        return (ViewGroup) rootView;
    }

    public static BottomBarBinding bind(View rootView) {
        // findViewById also matches the root itself, unlike the child-only lookup the other
        // bindings use.
        View bgView = rootView.findViewById(R.id.bg_view);
        View ivBack = rootView.findViewById(R.id.iv_back);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (bgView == null || ivBack == null || tvTitle == null) {
            // The message names the root's own resource id, not the child that could not be found.
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(rootView.getId()));
        }
        return new BottomBarBinding(rootView, bgView, ivBack, tvTitle);
    }
}
