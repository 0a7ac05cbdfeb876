package me.callblock.app.ui.subscribe

import manager.ActivityStackManager

/** Leaves the app. */
object ExitHelper {
    /** Finishes every activity. */
    fun exit() {
        // Only tracked activities are finished; the process itself is not ended here.
        ActivityStackManager.finishAll()
    }
}
