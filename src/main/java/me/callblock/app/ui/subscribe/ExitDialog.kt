package me.callblock.app.ui.subscribe

import android.app.Activity
import android.app.AlertDialog
import me.spam.robo.call.blocker.call.filter.app.R

/** The page's exit dialog: asks whether to leave the app; yes exits through [ExitHelper]. */
val Activity.ExitDialog: AlertDialog.Builder
    get() = AlertDialog.Builder(this)
        .setMessage(R.string.exit_dialog_message)
        .setPositiveButton(R.string.exit_dialog_exit) { _, _ -> ExitHelper.exit() }
        .setNegativeButton(android.R.string.cancel, null)
