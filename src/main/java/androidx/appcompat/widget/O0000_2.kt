package androidx.appcompat.widget

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The forward-to-settings scope: shows the dialog that sends the user to the app's settings. */
class O0000_2(private val activity: Activity) {
    fun OO0O0O0OO000OO0O0000O0O(permissions: List<String>, message: String, positiveText: String, negativeText: String) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }
            .setNegativeButton(negativeText, null)
            .show()
    }
}
