/*
 * Finds a flag drawable by country code and returns 0 when no drawable with the built name exists.
 */
package app.country;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import java.util.Locale;

public class FlagResolver {
    @SuppressLint("DiscouragedApi")
    public static int getFlagId(@NonNull Context context, @NonNull String countryCode) {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        // English rules keep the lowercase form the same on every device, for example under a
        // Turkish locale where "I" would otherwise lowercase differently.
        String code = countryCode.toLowerCase(Locale.ENGLISH);
        return resources.getIdentifier("icon_counties_rectangle_" + code, "drawable", packageName);
    }
}
