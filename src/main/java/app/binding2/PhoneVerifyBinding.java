/*
 * Holds three EditTexts, four ImageViews, a ConfirmGradientTextView, two TextViews and a nested
 * TitleBarBinding2, all under a ConstraintLayout root. Only references are stored, and any input
 * handling belongs to the code that uses this binding.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.gradientView.ConfirmGradientTextView;

import androidx.viewbinding.ViewBinding;
import app.binding.TitleBarBinding2;

public final class PhoneVerifyBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView backIcon;

    public final EditText phoneInput;

    public final TextView sendCodeText;

    public final ImageView clearCodeIcon;

    public final ImageView clearPhoneIcon;

    public final ConfirmGradientTextView confirmButton;

    public final TitleBarBinding2 footerBar;

    public final EditText codeInput;

    public final TextView hintText;

    public final ImageView togglePasswordIcon;

    public final EditText passwordInput;

    /**
     * Arguments are grouped by type, not by field order: the three inputs (phone, code, password),
     * then the four icons, then footer, confirm and the two texts. Within each group the types
     * match, so position is the only thing tying an argument to its field.
     */
    public PhoneVerifyBinding(final ConstraintLayout rootView,final EditText phoneInput, final EditText codeInput, final EditText passwordInput, final ImageView clearPhoneIcon, final ImageView clearCodeIcon, final ImageView togglePasswordIcon, final ImageView backIcon, final TitleBarBinding2 footerBar, final ConfirmGradientTextView confirmButton,final  TextView sendCodeText, final TextView hintText) {
        this.rootView = rootView;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
        this.clearPhoneIcon = clearPhoneIcon;
        this.clearCodeIcon = clearCodeIcon;
        this.togglePasswordIcon = togglePasswordIcon;
        this.backIcon = backIcon;
        this.footerBar = footerBar;
        this.confirmButton = confirmButton;
        this.sendCodeText = sendCodeText;
        this.hintText = hintText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
