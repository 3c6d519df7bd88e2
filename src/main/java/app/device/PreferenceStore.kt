package app.device

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The app's key-value store (one SharedPreferences file). Plain values are kept under their key;
 * objects are kept as JSON. MainApplication sets [context] before the first read.
 */
object PreferenceStore {
    lateinit var context: Context

    private val gson = Gson()

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences("amar_sp", Context.MODE_PRIVATE)

    /**
     * With a String first, stores [second] under that key (String, Boolean, Int, Long, Float or
     * null, which removes it). Otherwise stores the object [first] as JSON under the key [second].
     */
    @JvmStatic
    fun put(first: Any?, second: Any?) {
        if (first is String) {
            val editor = preferences.edit()
            when (second) {
                null -> editor.remove(first)
                is Boolean -> editor.putBoolean(first, second)
                is Int -> editor.putInt(first, second)
                is Long -> editor.putLong(first, second)
                is Float -> editor.putFloat(first, second)
                else -> editor.putString(first, second.toString())
            }
            editor.apply()
        } else {
            save(first, second.toString())
        }
    }

    /** Stores [value] as JSON under [key]; null removes it. */
    @JvmStatic
    fun save(value: Any?, key: String) {
        if (value == null) remove(key) else putString(key, gson.toJson(value))
    }

    /** The object stored as JSON under [key], or null when absent or unreadable. */
    @JvmStatic
    fun <T> get(type: Class<T>, key: String): T? {
        val json = preferences.getString(key, null) ?: return null
        return try {
            gson.fromJson(json, type)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun get(key: String, default: Boolean): Boolean = getBoolean(key, default)

    @JvmStatic
    fun getOrDefault(key: String, default: Boolean): Boolean = getBoolean(key, default)

    @JvmStatic
    fun getString(key: String, default: String?): String? = preferences.getString(key, default)

    /** With a non-null default the stored string, or the default, is never null. */
    @JvmStatic
    @JvmName("getStringOrDefault")
    fun getString(key: String, default: String): String = preferences.getString(key, default) ?: default

    @JvmStatic
    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    /** The Int under [key], or [default]; note the default comes first. */
    @JvmStatic
    fun getInt(default: Int, key: String): Int = preferences.getInt(key, default)

    @JvmStatic
    fun readInt(default: Int, key: String): Int = getInt(default, key)

    @JvmStatic
    fun get(default: Int, key: String): Int = getInt(default, key)

    /** Records that [version] of a game package is on disk under [key]. */
    @JvmStatic
    fun saveGameVersion(key: String, version: String?) = putString(key, version)

    @JvmStatic
    fun remove(key: String) = preferences.edit().remove(key).apply()

    /** The login token saved at login, or null before login. */
    fun getToken(): String? = getString("login_user_token", null)
}
