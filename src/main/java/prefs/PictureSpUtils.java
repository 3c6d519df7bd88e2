package prefs;

import android.content.SharedPreferences;

/** The "PictureSpUtils" preferences file, opened by its first user and shared after that. */
public final class PictureSpUtils {
    public static SharedPreferences sharedPreferences;

    private PictureSpUtils() {
    }
}
