package app.locale;

import java.util.HashMap;
import java.util.Locale;

public class LocaleRegistry {
    public static final HashMap<Integer, Locale> localeByCode = new HashMap<>();
    public static final Locale defaultLocale;

    static {
        localeByCode.put(0, new Locale("zh"));
        localeByCode.put(2, new Locale("id"));
        localeByCode.put(3, new Locale("ms"));
        localeByCode.put(4, new Locale("hi"));
        Locale language5 = new Locale("ar");
        localeByCode.put(5, language5);
        localeByCode.put(6, new Locale("pt"));
        localeByCode.put(7, new Locale("es"));
        localeByCode.put(8, new Locale("bn"));
        localeByCode.put(9, new Locale("fa"));
        Locale language10 = new Locale("tr");
        localeByCode.put(10, language10);
        Locale english = Locale.ENGLISH;
        defaultLocale = english;
    }

    /**
     * Ids are the language screen's choices (0 Chinese, 2 Indonesian, 3 Malay, 4 Hindi, 5 Arabic, 6 Portuguese,
     * 7 Spanish, 8 Bengali, 9 Persian, 10 Turkish). Every other id, 1 and negatives included, returns English.
     */
    public static Locale getLocaleFor(int i) {
        Locale locale = (Locale) localeByCode.get(i);
        return locale == null ? defaultLocale : locale;
    }
}
