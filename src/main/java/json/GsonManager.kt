/*
 * Shares one Gson instance, which is thread-safe, so callers on any thread serialise with the same
 * default settings.
 */
package json

import com.google.gson.Gson

object GsonManager {
    val gson: Gson = Gson()
}
