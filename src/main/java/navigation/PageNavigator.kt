/*
 * Starts the main activity from the given activity, without finishing the caller or adding intent
 * flags.
 */
package navigation

import android.app.Activity
import android.content.Intent
import me.callblock.app.MainActivity

/** Opens the app's home. */
object PageNavigator {
    fun open(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
    }
}
