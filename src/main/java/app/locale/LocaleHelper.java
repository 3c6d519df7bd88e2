/*
 * Applies the app's display locale from a numeric choice. A non-negative id is mapped through
 * LocaleRegistry to a Locale, while a negative id restores the system locale. On API 33 and later
 * the change goes through LocaleManager's per-app locales; on older releases the resource
 * Configuration is updated in place. equalsNullSafe compares language and country so a target that
 * is already active is skipped.
 */
package app.locale;

import android.app.LocaleManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import java.lang.ref.WeakReference;
import java.util.Locale;

public final class LocaleHelper {

    public static void setAppLocale(int localeId, Context contextIn) {
        WeakReference contextRef = new WeakReference(contextIn);
        if (localeId >= 0) {
            Context context = (Context) contextRef.get();
            // Ids that LocaleRegistry does not map, such as 1 or 11, resolve to English.
            Locale targetLocale = LocaleRegistry.getLocaleFor(localeId);

            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();

            Locale configLocale = configuration.locale;

            // Returns early when language and country both match, for example current zh with
            // target zh; variant and script are not compared.
            if (equalsNullSafe(configLocale.getLanguage(), targetLocale.getLanguage()) && equalsNullSafe(configLocale.getCountry(), targetLocale.getCountry())) {
                return;
            }

            // API 33+ hands a single-locale list to LocaleManager; older releases fall back to
            // rewriting the Configuration.
            if (Build.VERSION.SDK_INT >= 33) {
                LocaleManager localeManager = (LocaleManager) context.getSystemService(LocaleManager.class);
                LocaleList newLocaleList = new LocaleList(targetLocale);
                localeManager.setApplicationLocales(newLocaleList);
            } else {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                configuration.setLocale(targetLocale);

                // The context returned here is not kept; the locale reaches the current Resources
                // through updateConfiguration below.
                context.createConfigurationContext(configuration);

                resources.updateConfiguration(configuration, displayMetrics);
            }

        } else {
            Context context = (Context) contextRef.get();
            // The device locale read from Resources.getSystem() is used only on the pre-33 path.
            Configuration systemConfig = Resources.getSystem().getConfiguration();
            Locale systemLocale = systemConfig.locale;

            if (Build.VERSION.SDK_INT >= 33) {
                LocaleManager localeManager = (LocaleManager) context.getSystemService(LocaleManager.class);
                if (localeManager != null) {
                    // An empty LocaleList clears the per-app locale, so the app follows the system
                    // setting again.
                    localeManager.setApplicationLocales(LocaleList.getEmptyLocaleList());
                }
            } else {
                Resources resources = context.getResources();
                Configuration configuration = resources.getConfiguration();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                configuration.setLocale(systemLocale);

                context.createConfigurationContext(configuration);

                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
    }

    /**
     * Returns true for the same reference, both null included, and false when exactly one side is
     * null; otherwise it uses string equality, with the length check as a quick reject.
     */
    public static boolean equalsNullSafe(String left, String right) {
        if (left == right) {
            return true;
        }
        if (left != null && right != null) {
            return left.length() == right.length() && left.equals(right);
        }
        return false;
    }
}
