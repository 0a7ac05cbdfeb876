/*
 * Stores app settings in the private callblock_prefs file, fetching it from the app context on
 * every access. put picks a typed setter from the value's runtime type and writes with apply,
 * which is asynchronous. The getters return the given default when a key is absent.
 */
package utils

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import core.AppContextHolder

/** The app's key-value store, over one SharedPreferences file. */
object Prefs {
    private val prefs: SharedPreferences
        get() = AppContextHolder.getContext().getSharedPreferences("callblock_prefs", Context.MODE_PRIVATE)

    /**
     * Any value other than Boolean, Int, Long or Float is stored as its toString, so a Double 1.5
     * becomes the string "1.5" and must be read back with getString. Reading a key with a getter
     * of another type throws ClassCastException.
     */
    fun put(key: String, value: Any) {
        prefs.edit().apply {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    /**
     * The elvis fallback also turns a stored null string into the default.
     */
    fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Ready means the data_register_complete flag has been stored as true.
     */
    fun isAppReady(context: Context): Boolean = getBoolean("data_register_complete", false)
}
