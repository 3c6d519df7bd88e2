/*
 * Bundles a LinearLayout root with a ConfirmGradientTextView and two TextViews so callers can
 * reach them as fields. The constructor is the only way to build one; it copies references without
 * lookups or checks, and getRoot returns the LinearLayout.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmGradientTextView;

public final class DialogAnnouncementDomainBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ConfirmGradientTextView btnDialogNoticeConfirm;
    public final TextView tvTips;
    public final TextView tvTitle;

    public DialogAnnouncementDomainBinding(LinearLayout rootView, ConfirmGradientTextView btnDialogNoticeConfirm, TextView tvTips, TextView tvTitle) {
        this.rootView = rootView;
        this.btnDialogNoticeConfirm = btnDialogNoticeConfirm;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
