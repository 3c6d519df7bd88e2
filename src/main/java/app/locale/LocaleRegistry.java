package app.locale;

import java.util.HashMap;
import java.util.Locale;

public class LocaleRegistry {
    public static final HashMap<Integer, Locale> localeByCode = new HashMap<>();
    public static final Locale defaultLocale;

    static {
        Locale language5 = new Locale("ar");
        localeByCode.put(5, language5);
        Locale language10 = new Locale("tr");
        localeByCode.put(10, language10);
        Locale english = Locale.ENGLISH;
        defaultLocale = english;
    }

    /**
     * Ids 5 and 10 map to Arabic and Turkish. Every other id, negatives included, returns English.
     */
    public static Locale getLocaleFor(int i) {
        Locale locale = (Locale) localeByCode.get(i);
        return locale == null ? defaultLocale : locale;
    }
}
