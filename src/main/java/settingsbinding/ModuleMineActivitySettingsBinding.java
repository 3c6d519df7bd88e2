/*
 * Holds the settings screen's views in final fields that the constructor fills once and that never
 * change after. The binding does no inflating or view lookup of its own: the caller finds each
 * view and passes it in. getRoot returns the ConstraintLayout that was passed first.
 */
package settingsbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.TitleBarBinding;
import com.example.common.widget.GradientTextView;

/** The views of module_mine_activity_settings, in the order SettingsActivity passes them. */
public final class ModuleMineActivitySettingsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /**
     * This is a nested binding, not a view, so the title bar's own views are reached through it.
     */
    public final TitleBarBinding headerBinding;
    public final TextView tvAccountSecurity;
    public final TextView tvCache;
    public final TextView tvChangeDomain;
    public final TextView tvClearCache;
    public final TextView tvLanguage;
    /**
     * It is typed as GradientTextView rather than TextView, so its own members can be used without
     * a cast.
     */
    public final GradientTextView tvLoginOut;
    public final TextView tvNotification;
    public final TextView tvPrivacySettings;
    public final TextView tvProblemFeedback;
    public final TextView tvUserAgreement;
    public final TextView tvVersion;
    public final TextView tvVersionCode;
    public final View vBg;

    /**
     * The parameters follow the field order. Most of them are TextViews, so swapping two TextView
     * arguments still compiles but binds the wrong view to the field, with no error until the
     * screen shows the wrong text.
     */
    public ModuleMineActivitySettingsBinding(ConstraintLayout rootLayout, TitleBarBinding headerBinding,
            TextView tvAccountSecurity, TextView tvCache, TextView tvChangeDomain, TextView tvClearCache,
            TextView tvLanguage, GradientTextView tvLoginOut, TextView tvNotification,
            TextView tvPrivacySettings, TextView tvProblemFeedback, TextView tvUserAgreement,
            TextView tvVersion, TextView tvVersionCode, View vBg) {
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.tvAccountSecurity = tvAccountSecurity;
        this.tvCache = tvCache;
        this.tvChangeDomain = tvChangeDomain;
        this.tvClearCache = tvClearCache;
        this.tvLanguage = tvLanguage;
        this.tvLoginOut = tvLoginOut;
        this.tvNotification = tvNotification;
        this.tvPrivacySettings = tvPrivacySettings;
        this.tvProblemFeedback = tvProblemFeedback;
        this.tvUserAgreement = tvUserAgreement;
        this.tvVersion = tvVersion;
        this.tvVersionCode = tvVersionCode;
        this.vBg = vBg;
    }

    /**
     * It returns the first constructor argument. Callers use it as the view this binding stands
     * for.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
