package dialog

import android.app.Activity
import android.app.AlertDialog
import me.spam.robo.call.blocker.call.filter.app.R

/** Tells the user that this account has a subscription already. */
fun Activity.showAlreadySubscribeDialog() {
    // The ok button only dismisses the dialog, because its listener is null.
    AlertDialog.Builder(this)
        .setMessage(R.string.already_subscribed_message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
