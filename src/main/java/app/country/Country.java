/*
 * Models one country entry and loads the full set from a bundled JSON asset into a shared static
 * list. loadCountries replaces that list, reads the whole asset as text, and picks a locale from a
 * stored preference or the device default. For each entry it takes the display name and flag
 * drawable from resources keyed by the entry's iso3 value, then sorts the finished list. The sort
 * key is the localized name, or the entry's pinyin field when the locale's language is Chinese.
 */
package app.country;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.abaluour_2;

import app.locale.LocaleRegistry;

import com.sahooz.library.countrypicker.PickActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sorting.KindComparator;

public class Country implements Sortable {
    /**
     * Shared across callers and swapped for a fresh list on every load, so a reference taken
     * earlier keeps the old contents.
     */
    public static ArrayList<Country> countries = new ArrayList<>();
    public final int id;
    public final String code;
    public final String name;
    public final String iso3;
    public final int flagId;
    public final String sortName;

    /**
     * Hashes by the numeric id alone, so two entries with the same id land in the same hash bucket
     * whatever their other fields.
     */
    @Override
    public final int hashCode() {
        return this.id;
    }

    public Country(int id, String code, String name, String iso3, String sortName, int flagId) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.iso3 = iso3;
        this.flagId = flagId;
        this.sortName = sortName;
    }

    @Override
    @NonNull
    public final String getSortName() {
        return this.sortName;
    }

    /**
     * Throws IOException if the asset can't be read and JSONException if any entry lacks id, code
     * or iso3, or lacks pinyin under a Chinese locale.
     */
    public static void loadCountries(@NonNull PickActivity activity) throws IOException, JSONException {
        countries = new ArrayList<>();
        InputStream inputStream = activity.getResources().getAssets().open("countries.json");
        BufferedReader jsonFileReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String readLine = null;

        while ((readLine = jsonFileReader.readLine()) != null) {
            stringBuilder.append(readLine);
        }
        jsonFileReader.close();

        JSONArray jsonArray = new JSONArray(stringBuilder.toString());
        // A stored value of -2, which is also the default when the key is absent, means no
        // language was chosen, so the device locale is used.
        int languageCurrent = activity.getSharedPreferences("amar_sp", 0).getInt("LANGUAFE", -2);
        Locale localeFor = languageCurrent != -2 ? LocaleRegistry.getLocaleFor(languageCurrent) : Locale.getDefault();
        // Chinese locales sort by pinyin instead of the localized name
        boolean languageZh = "zh".equalsIgnoreCase(localeFor.getLanguage());
        for (int x = 0; x < jsonArray.length(); x++) {
            JSONObject jsonObject = jsonArray.getJSONObject(x);
            int iD = jsonObject.getInt("id");
            String code = jsonObject.getString("code");
            String iso3 = jsonObject.getString("iso3");
            String name = "";

            int resId = 0;
            // An empty iso3 skips both resource lookups, leaving the entry with an empty name and
            // a flag id of 0.
            if (!TextUtils.isEmpty(iso3)) {
                // getIdentifier returns 0 when no drawable of that name exists, so the row then
                // has no usable flag id.
                resId = activity.getResources().getIdentifier(abaluour_2.abbotzda("icon_counties_rectangle_", iso3), "drawable", activity.getPackageName());
                int indexId = activity.getResources().getIdentifier(abaluour_2.abbotzda("county_name_", iso3), "string", activity.getPackageName());
                name = activity.getString(indexId);
            }

            // The pinyin field is read only under a Chinese locale; elsewhere the localized name
            // doubles as the sort key.
            String sortName = !languageZh ? name : jsonObject.getString("pinyin");
            countries.add(new Country(iD, code, name, iso3, sortName, resId));
        }
        // Sorting runs once, after every entry is added, so anything reading the shared list
        // during the loop sees it unsorted and partly filled.
        Collections.sort(countries, new KindComparator(3));
    }
}
