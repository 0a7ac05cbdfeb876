/*
 * Turns app events into log lines under one tag. logEvent writes the event name followed by its
 * params joined with commas, and a null param prints as "null". logError writes the place and the
 * message. Each track helper passes a fixed event name and its values to logEvent.
 */
package analytics

import utils.Logger

/** Analytics events, each written to the log; no analytics service is attached. */
object Analytics {
    private const val TAG = "Analytics"

    fun logEvent(event: String, vararg params: Any?) {
        Logger.info(TAG, "$event ${params.joinToString()}")
    }

    fun logError(where: String, message: String) {
        Logger.error(TAG, "$where: $message")
    }

    /**
     * The category becomes the event name, and the action, label and each extra follow as params;
     * an extra pair prints as (key, value).
     */
    fun reportEvent(category: String, action: String, label: String, vararg extras: Pair<String, Any>) =
        logEvent(category, action, label, *extras)

    fun trackContinue(action: String, productId: String, source: String) =
        logEvent("subscribe_continue", action, productId, source)

    fun trackContinueDuration(seconds: Long) = logEvent("subscribe_continue_duration", seconds)

    fun trackPageDuration(seconds: Long) = logEvent("subscribe_result_duration", seconds)

    fun examineShowResult(phoneResult: String, callRecordsResult: String) =
        logEvent("analyze_show_result", phoneResult, callRecordsResult)

    fun skipFreeProtection2() = logEvent("analyze_skip_free_protection")
}
