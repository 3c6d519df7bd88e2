package bindings;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.emicaluclator.loancalculations.R;

import app.binding.TitleBarBinding2;

/**
 * Binds the mount wall's sections into a TitleBarBinding2, each view stored under the name the
 * wall reads it by.
 */
public final class SectionBinding {
    private SectionBinding() {
    }

    /**
     * The user header (ic_head_view): ivBack is the avatar, tvTitle the nickname, tvSubtitle the
     * total, tvRightMenu the list title and bgView the text background.
     */
    @NonNull
    public static TitleBarBinding2 bindHeader(@NonNull View rootView) {
        return new TitleBarBinding2(6, (ViewGroup) rootView, need(rootView, R.id.text_background),
                need(rootView, R.id.iv_avatar), need(rootView, R.id.tv_list_title),
                need(rootView, R.id.tv_total), need(rootView, R.id.tv_nick));
    }

    /**
     * The title bar (title_bar): ivBack is the close icon, tvTitle the select/cancel action,
     * tvSubtitle the title, tvRightMenu the fading background and bgView the bar itself.
     */
    @NonNull
    public static TitleBarBinding2 bindTitleBar(@NonNull View rootView) {
        return new TitleBarBinding2(7, (ViewGroup) rootView, rootView, need(rootView, R.id.iv_back),
                need(rootView, R.id.bg_view), need(rootView, R.id.tv_title),
                need(rootView, R.id.tv_right_menu));
    }

    private static View need(View parent, int id) {
        View view = parent.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return view;
    }
}
