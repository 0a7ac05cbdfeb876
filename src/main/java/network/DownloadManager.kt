/*
 * Each instance builds its own OkHttpClient. The shared instance slot starts as null until
 * something assigns it.
 */
package network

import okhttp3.OkHttpClient

class DownloadManager {
    val okHttpClient: OkHttpClient = OkHttpClient()

    companion object {
        @JvmStatic
        var instance: DownloadManager? = null
    }
}
