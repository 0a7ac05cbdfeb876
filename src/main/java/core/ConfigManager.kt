package core

import android.os.Handler
import android.os.Looper
import json.GsonManager
import me.callblock.app.model.CommonConfig
import me.spam.robo.call.blocker.call.filter.app.R
import okhttp3.OkHttpClient
import okhttp3.Request
import utils.Logger
import utils.Prefs

/** Fetches the common config from the server, keeps it in Prefs and reads it back. */
object ConfigManager {
    private const val TAG = "ConfigManager"
    private const val KEY_COMMON_CONFIG = "common_config"

    /** Fetches /config off the main thread and saves it; onLoaded then runs on the main thread. */
    fun fetchCommonConfig(onLoaded: () -> Unit) {
        // Network calls may not run on the main thread, so the fetch runs on its own thread.
        Thread {
            try {
                val url = AppContextHolder.getContext().getString(R.string.server_url) + "/config"
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IllegalStateException("config answered ${response.code()}")
                    // The raw body is stored as it came; it is parsed only when read back.
                    Prefs.put(KEY_COMMON_CONFIG, response.body()!!.string())
                }
                // The post happens only after the save, so onLoaded reads the new config.
                Handler(Looper.getMainLooper()).post(onLoaded)
            } catch (e: Exception) {
                Logger.error(TAG, "config fetch failed: $e")
            }
        }.start()
    }

    fun getCommonConfig(): CommonConfig? {
        val json = Prefs.getString(KEY_COMMON_CONFIG, "")
        // Returns null when nothing has been saved yet, and the catch below also returns null when
        // the JSON does not parse.
        if (json.isEmpty()) return null
        return try {
            GsonManager.gson.fromJson(json, CommonConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
